package app.support;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** The scope of a screen's views. */
public final class ViewScope extends ActionScope implements CoroutineScope {
    public ViewScope(CoroutineScope scope, Context context) {
        super(scope, context);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Uses the wrapped scope's context, job included, so cancelling that scope cancels work
        // started here.
        return scope.getCoroutineContext();
    }
}
