package app.support;

// What holds the Pro status.
public interface SettingsSnapshotHolder {
}
