package app.support;

/** The app's current Pro status; not Pro until a purchase is confirmed. */
public final class SettingsSnapshotHolder {
    private volatile SettingsSnapshot current = new SettingsSnapshot(false);

    public SettingsSnapshot snapshot() {
        return current;
    }

    public void update(SettingsSnapshot snapshot) {
        current = snapshot;
    }
}
