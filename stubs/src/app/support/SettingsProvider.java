package app.support;

/** Stand-in for the crash-reporting service's settings: whether crashes are collected. */
public final class SettingsProvider {
    public final boolean collectCrashes;

    public SettingsProvider(boolean collectCrashes) {
        this.collectCrashes = collectCrashes;
    }
}
