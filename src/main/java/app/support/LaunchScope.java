package app.support;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** The scope an action is launched from. */
public final class LaunchScope extends ActionScope {
    /**
     * Adds nothing to ActionScope; only the type tells launches apart.
     */
    public LaunchScope(CoroutineScope scope, Context context) {
        super(scope, context);
    }
}
