package app.support;

/** The Pro status at one moment: enabled when Pro is bought. */
public final class SettingsSnapshot {
    public final boolean enabled;

    public SettingsSnapshot(boolean enabled) {
        this.enabled = enabled;
    }
}
