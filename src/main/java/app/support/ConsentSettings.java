package app.support;

import android.os.Bundle;

/**
 * The analytics init parameters, as the measurement SDK hands them over: lock is whether
 * collection is on, executor the init time, job the origin that started it, target the extras
 * (with dataCollectionDefaultEnabled).
 */
public final class ConsentSettings {
    public final boolean lock;
    public final long executor;
    public final Object job;
    public final Bundle target;

    /**
     * Stores all four as given; the Bundle is not copied and stays shared with the caller.
     */
    public ConsentSettings(boolean lock, long executor, Object job, Bundle target) {
        this.lock = lock;
        this.executor = executor;
        this.job = job;
        this.target = target;
    }
}
