package app.support;

public final class PreferenceItemFactory {
    public static void register(PreferencesProvider provider, StyleListener listener) {
        provider.add(listener);
    }
}
