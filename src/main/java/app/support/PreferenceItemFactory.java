package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import dralalio.launcher.R;

import java.util.Arrays;
import java.util.Collections;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Static builders for sheets, dialogs and settings rows; most only set fields or append rows.
 */
public final class PreferenceItemFactory {
    /**
     * Only adds; nothing here takes the listener off again.
     */
    public static void register(PreferencesProvider provider, StyleListener listener) {
        provider.add(listener);
    }

    // The dialog and sheet calls of SwitchingAction's dialogs.
    public static void setPositiveButton(WeatherPreferenceItem item, CharSequence text, Drawable icon, boolean outlined,
            boolean small, Object action, int mask) {
        // An action that is not a Function1 sets the button's action to null and leaves only its
        // text.
        setButton(item, text, icon, outlined, small, action instanceof Function1 ? (Function1) action : null, mask);
    }

    public static void setNegativeButton(WeatherPreferenceItem item, CharSequence text, Object action, int mask) {
        // Sets only the text; secondaryAction is left as it was.
        item.secondaryButton = text;
    }

    public static void addParagraph(InfoSheet sheet, CharSequence text, boolean linkify, int mask) {
        // Paragraphs are joined by a blank line: "a" then "b" gives "a\n\nb"; the first one stands
        // alone.
        sheet.description = sheet.description == null ? text : android.text.TextUtils.concat(sheet.description, "\n\n", text);
    }

    public static void addEntry(InfoSheet sheet, Object key, CharSequence title, CharSequence summary, Drawable icon,
            LinkAction action, boolean selected, int mask) {
        // Options are appended in call order.
        sheet.getOptions().add(new SetDefaultDialog.Option(key, title, summary, icon, action));
    }

    public static CharSequence linkify(InfoSheet sheet, CharSequence text, Object style, int mask) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        // Only web URLs become links; email addresses and phone numbers stay plain text.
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
        // Text and action are set together, so the button runs the last action given.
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
        // Marks the item's state as loading; nothing here clears it.
        item.state.loading = true;
    }

    // The rows of sheets built with a DialogBuilder.
    public static void addAction(DialogBuilder builder, Object key, CharSequence title, CharSequence summary, Object icon, Object action, int defaults) {
        // Each row keeps its actions as a list, and a plain action is a one-element list.
        builder.items.add(new DialogItem(key, title, summary, icon, Collections.singletonList(action), null));
    }

    // A checkable row; clicking it runs onClick, then onSelect.
    public static void addOption(DialogBuilder builder, Object key, CharSequence title, CharSequence summary, Object onClick, Object onSelect, Object icon, boolean checked, boolean unused, Object unused2, Object unused3, int defaults) {
        // The list order is the run order, so onClick must stay before onSelect.
        builder.items.add(new DialogItem(key, title, summary, icon, Arrays.asList(onClick, onSelect), checked));
    }

    public static void addHeader(DialogBuilder builder, CharSequence title) {
        // A header has no key, summary, icon, actions or checked state.
        builder.items.add(new DialogItem(null, title, null, null, Collections.emptyList(), null));
    }

    public static void addToggle(DialogBuilder builder, Object key, CharSequence title, CharSequence summary, Object icon, Object action, boolean checked, int defaults) {
        // Unlike an action row, a toggle carries its checked state.
        builder.items.add(new DialogItem(key, title, summary, icon, Collections.singletonList(action), checked));
    }

    public static void addFooterButton(DialogBuilder builder, CharSequence text, Object action, int defaults) {
        // A footer button is a keyless row whose title is the button's text.
        builder.items.add(new DialogItem(null, text, null, null, Collections.singletonList(action), null));
    }

    // A hint item's "title" is its text (it carries the link spans): the dialog shows it as the message.
    public static void addTitle(WeatherPreferenceItem item, SpannableStringBuilder title, int defaults) {
        item.message = title;
    }

    // The rows of settings screens built with a PreferenceSink.
    public static void addHint(PreferenceSink sink, CharSequence text, boolean unused, int defaults) {
        // A hint puts its text in the summary slot, with no title or key.
        sink.items.add(new DialogItem(null, null, text, null, Collections.emptyList(), null));
    }

    public static void addSwitch(PreferenceSink sink, String key, CharSequence title, CharSequence summary, PreferenceIcon icon, Object action, boolean checked, int defaults) {
        // The icon is loaded now, against the sink's context, not when the row is shown.
        sink.items.add(new DialogItem(key, title, summary, icon == null ? null : icon.load(sink.context), Collections.singletonList(action), checked));
    }

    public static void addItem(PreferenceSink sink, String key, CharSequence title, CharSequence summary, PreferenceIcon icon, Object action, int defaults) {
        sink.items.add(new DialogItem(key, title, summary, icon == null ? null : icon.load(sink.context), Collections.singletonList(action), null));
    }

    // The clock style setting of the at-a-glance item, as its button.
    public static void addSetting(WeatherPreferenceItem item, SettingsSnapshotHolder provider, ClockSettings settings, boolean compact, Object unused, ClockStyleClickAction action, int defaults) {
        // A tap wraps the tapped context, which must be a Context, in a SettingsPage and opens the
        // clock style screen with a null view.
        setButton(item, item.context.getText(R.string.clock_style_dialog_title), null, false, false, context -> {
            action.invoke(new SettingsPage((Context) context), null);
            return kotlin.Unit.INSTANCE;
        }, defaults);
    }

    public static void addPreference(WeatherPreferenceItem item, CharSequence message, int mask) {
        // Same as setMessage; the mask is passed through.
        setMessage(item, message, mask);
    }

    public static void addButton(WeatherPreferenceItem item, CharSequence text, Drawable icon, boolean outlined,
            boolean small, Object action, int mask) {
        // A Function1 is used as it is; a Function0 is wrapped to ignore the argument; anything
        // else leaves no action.
        Function1 run = action instanceof Function1 ? (Function1) action
                : action instanceof Function0 ? context -> ((Function0) action).invoke() : null;
        setButton(item, text, icon, outlined, small, run, mask);
        // The raw action is kept as well, whatever its type.
        item.buttonTarget = action;
    }

    public static void addSecondaryButton(WeatherPreferenceItem item, CharSequence text, Object action, int mask) {
        item.secondaryButton = text;
        // Unlike setSecondaryButton, this one also keeps the action.
        item.secondaryAction = action;
    }

    // Rows of the sheets (SheetBuilder), in the order added.
    public static void addItem(SheetBuilder sheet, Object key, CharSequence title, CharSequence summary,
            ThemedDrawableLoader icon, Object action, boolean selected, int mask) {
        // Item, action-item and option rows all become the same "item" entry.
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
        // Headers, text, links and videos differ only by kind and by which slots they fill.
        sheet.getItems().add(new SheetBuilder.Entry("header", null, text, null, null, null));
    }

    public static void addText(SheetBuilder sheet, CharSequence text, boolean linkify, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("text", null, text, null, null, null));
    }

    public static void addLink(SheetBuilder sheet, CharSequence text, Object action, int mask) {
        sheet.getItems().add(new SheetBuilder.Entry("link", null, text, null, null, action));
    }

    public static void addVideo(SheetBuilder sheet, Uri video, CharSequence title) {
        // The video's Uri goes in the key slot and its title in the title slot.
        sheet.getItems().add(new SheetBuilder.Entry("video", video, title, null, null, null));
    }
}
