package app.support;

import android.net.Uri;

/**
 * Helpers of the app's dialog and sheet builders. The last int of each builder helper is the mask
 * of the arguments left at their defaults; the helpers take every argument as given.
 */
public final class PreferenceItemFactory {
    public static void register(PreferencesProvider provider, StyleListener listener) {
        provider.add(listener);
    }

    public static void addPreference(WeatherPreferenceItem item, CharSequence message, int mask) {
        item.setMessage(message);
    }

    public static void addButton(WeatherPreferenceItem item, CharSequence text, Object icon, boolean emphasis, boolean keepOpen, Object action, int mask) {
        item.getButtons().add(new kotlin.Pair<>(text, action));
    }

    public static void addSecondaryButton(WeatherPreferenceItem item, CharSequence text, Object action, int mask) {
        item.getButtons().add(new kotlin.Pair<>(text, action));
    }

    public static void addItem(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary, ThemedDrawableLoader icon, Object action, boolean selected, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("item", key, title, summary, icon, action));
    }

    public static void addActionItem(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary, ThemedDrawableLoader icon, Object action, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("item", key, title, summary, icon, action));
    }

    public static void addOption(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary, ThemedDrawableLoader icon, Object badge, Object extra, boolean selected, boolean disabled, Object tag, Object action, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("item", key, title, summary, icon, action));
    }

    public static void addHeader(SheetBuilder sheet, CharSequence text) {
        sheet.getItems().add(new SheetBuilder.Entry("header", null, text, null, null, null));
    }

    public static void addText(SheetBuilder sheet, CharSequence text, boolean linkify, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("text", null, text, null, null, null));
    }

    public static void addLink(SheetBuilder sheet, CharSequence text, Object action, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("link", null, text, null, null, action));
    }

    public static void addVideo(SheetBuilder sheet, Uri video, CharSequence title) {
        sheet.getItems().add(new SheetBuilder.Entry("video", video, title, null, null, null));
    }
}
