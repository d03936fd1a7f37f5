package app.support;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreferenceItemFactory {
    public static void register(PreferencesProvider provider, StyleListener listener) {
        provider.add(listener);
    }

    // The trailing int of the calls below is Kotlin's mask of defaulted arguments; the values
    // passed stand as they are.
    public static void setDescription(SetDefaultDialog dialog, CharSequence text, boolean html, int mask) {
        dialog.description = text;
    }

    public static void addOption(SetDefaultDialog dialog, Object key, CharSequence title, CharSequence description,
            Drawable icon, Function0 action, boolean selected, int mask) {
        dialog.getOptions().add(new SetDefaultDialog.Option(key, title, description, icon));
    }

    public static void setPrimaryButton(SetDefaultDialog dialog, CharSequence text, Function0 action, int mask) {
        dialog.primaryButton = text;
        dialog.primaryAction = action;
    }

    public static void setIcon(WeatherPreferenceItem item, int resId, int mask) {
        item.iconRes = resId;
    }

    public static void setButton(WeatherPreferenceItem item, CharSequence text, Drawable icon, boolean outlined,
            boolean small, Function1 action, int mask) {
        item.button = text;
        item.buttonAction = action;
    }

    public static void setSecondaryButton(WeatherPreferenceItem item, CharSequence text, Function0 action, int mask) {
        item.secondaryButton = text;
    }

    public static void setMessage(WeatherPreferenceItem item, CharSequence text, int mask) {
        item.message = text;
    }

    public static void showLoading(WeatherPreferenceItem item) {
        item.state.loading = true;
    }
}
