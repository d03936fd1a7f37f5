package app.support;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreferenceItemFactory {
    public static void register(PreferencesProvider provider, StyleListener listener) {
        provider.add(listener);
    }

    // The dialog and sheet calls of SwitchingAction's dialogs.
    public static void setPositiveButton(WeatherPreferenceItem item, CharSequence text, Drawable icon, boolean outlined,
            boolean small, Object action, int mask) {
        setButton(item, text, icon, outlined, small, action instanceof Function1 ? (Function1) action : null, mask);
    }

    public static void setNegativeButton(WeatherPreferenceItem item, CharSequence text, Object action, int mask) {
        item.secondaryButton = text;
    }

    public static void addParagraph(InfoSheet sheet, CharSequence text, boolean linkify, int mask) {
        sheet.description = sheet.description == null ? text : android.text.TextUtils.concat(sheet.description, "\n\n", text);
    }

    public static void addEntry(InfoSheet sheet, Object key, CharSequence title, CharSequence summary, Drawable icon,
            LinkAction action, boolean selected, int mask) {
        sheet.getOptions().add(new SetDefaultDialog.Option(key, title, summary, icon));
    }

    public static CharSequence linkify(InfoSheet sheet, CharSequence text, Object style, int mask) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        android.text.util.Linkify.addLinks(spannable, android.text.util.Linkify.WEB_URLS);
        return spannable;
    }

    public static void setConfirmButton(InfoSheet sheet, CharSequence text, Object action, int mask) {
        sheet.primaryButton = text;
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

    public static void addPreference(WeatherPreferenceItem item, CharSequence message, int mask) {
        setMessage(item, message, mask);
    }

    public static void addButton(WeatherPreferenceItem item, CharSequence text, Drawable icon, boolean outlined,
            boolean small, Object action, int mask) {
        setButton(item, text, icon, outlined, small, action instanceof Function1 ? (Function1) action : null, mask);
        item.buttonTarget = action;
    }

    public static void addSecondaryButton(WeatherPreferenceItem item, CharSequence text, Object action, int mask) {
        item.secondaryButton = text;
        item.secondaryAction = action;
    }

    // Rows of the sheets (SheetBuilder), in the order added.
    public static void addItem(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary,
            ThemedDrawableLoader icon, Object action, boolean selected, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("item", key, title, summary, icon, action));
    }

    public static void addActionItem(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary,
            ThemedDrawableLoader icon, Object action, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("item", key, title, summary, icon, action));
    }

    public static void addOption(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary,
            ThemedDrawableLoader icon, Object badge, Object extra, boolean selected, boolean disabled, Object tag,
            Object action, int mask) {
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
