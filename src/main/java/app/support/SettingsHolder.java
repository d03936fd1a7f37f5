package app.support;

/** Holds the app's settings; one instance lives in the app's container. */
public class SettingsHolder implements SettingsSnapshotHolder, SettingsSnapshot {
    // Pro is unpaid until a purchase says otherwise; no purchase flow is in the build.
    private volatile boolean pro;

    /** The settings as they stand now. */
    public static final class Snapshot {
        public final boolean enabled;

        Snapshot(boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Override
    public Snapshot snapshot() {
        return new Snapshot(pro);
    }

    void setPro(boolean pro) {
        this.pro = pro;
    }
}
