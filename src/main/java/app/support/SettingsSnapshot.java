package app.support;

// Gives the settings as they stand now; enabled is Pro.
public interface SettingsSnapshot {
    SettingsHolder.Snapshot snapshot();
}
