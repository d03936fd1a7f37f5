package app.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/** An androidx Lifecycle that observers can leave (removeListener for removeObserver). */
public final class LifecycleSource {
    /**
     * Public so callers can still add observers; this class only removes them.
     */
    public final Lifecycle lifecycle;

    public LifecycleSource(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void removeListener(LifecycleObserver observer) {
        lifecycle.removeObserver(observer);
    }
}
