package app.support;

/** A screen with Pro-only settings: the Pro status and the tag its events are logged under. */
public final class TaskHost {
    public final SettingsSnapshotHolder settingsHolder;
    /**
     * Set once at construction and shared by all of this screen's events.
     */
    public final String logTag;

    public TaskHost(SettingsSnapshotHolder settingsHolder, String logTag) {
        this.settingsHolder = settingsHolder;
        this.logTag = logTag;
    }
}
