package app.support;

import android.content.SharedPreferences;

// Whether a widget took the clock's place (recentCutoffTime), kept up to date from the settings.
public final class ClockWidgetState implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String KEY = "dralalio.launcher.key.CLOCK_REPLACED_BY_WIDGET";
    /**
     * Volatile so that a read on any thread sees the listener's latest write.
     */
    public volatile boolean recentCutoffTime;

    /**
     * Reads the stored value before listening, so the field is set before any change arrives; a
     * missing key reads as false.
     */
    public ClockWidgetState(SharedPreferences preferences) {
        recentCutoffTime = preferences.getBoolean(KEY, false);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to other keys are ignored.
        if (KEY.equals(key)) {
            recentCutoffTime = preferences.getBoolean(KEY, false);
        }
    }
}
