package app.support;

import androidx.lifecycle.Lifecycle;

/** androidx Lifecycle.State values. */
public final class LifecycleState {
    public static final Lifecycle.State INITIALIZED = Lifecycle.State.INITIALIZED;

    private LifecycleState() {
    }
}
