package app.support;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** Where an action runs: its coroutine scope, and the context (mode) it shows things in. */
public abstract class ActionScope {
    public final CoroutineScope scope;
    public final Context mode;

    public ActionScope(CoroutineScope scope, Context mode) {
        this.scope = scope;
        this.mode = mode;
    }
}
