package app.support;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** The scope of a screen's views. */
public final class ViewScope extends ActionScope {
    public ViewScope(CoroutineScope scope, Context context) {
        super(scope, context);
    }
}
