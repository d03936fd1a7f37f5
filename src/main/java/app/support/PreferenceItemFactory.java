package app.support;

import android.text.SpannableStringBuilder;

import java.util.Arrays;
import java.util.Collections;

// The DSL functions that add rows to sheets and dialogs. The last int of each is kotlin's
// default-argument mask, which the rows do not need.
public final class PreferenceItemFactory {
    public static void register(PreferencesProvider provider, StyleListener listener) {
        provider.add(listener);
    }

    public static void addAction(DialogBuilder builder, Object key, CharSequence title, CharSequence summary, Object icon, Object action, int defaults) {
        builder.items.add(new DialogItem(key, title, summary, icon, Collections.singletonList(action), null));
    }

    // A checkable row; clicking it runs onClick, then onSelect.
    public static void addOption(DialogBuilder builder, Object key, CharSequence title, CharSequence summary, Object onClick, Object onSelect, Object icon, boolean checked, boolean unused, Object unused2, Object unused3, int defaults) {
        builder.items.add(new DialogItem(key, title, summary, icon, Arrays.asList(onClick, onSelect), checked));
    }

    public static void addHeader(DialogBuilder builder, CharSequence title) {
        builder.items.add(new DialogItem(null, title, null, null, Collections.emptyList(), null));
    }

    public static void addToggle(DialogBuilder builder, Object key, CharSequence title, CharSequence summary, Object icon, Object action, boolean checked, int defaults) {
        builder.items.add(new DialogItem(key, title, summary, icon, Collections.singletonList(action), checked));
    }

    public static void addFooterButton(DialogBuilder builder, CharSequence text, Object action, int defaults) {
        builder.items.add(new DialogItem(null, text, null, null, Collections.singletonList(action), null));
    }

    public static void addTitle(WeatherPreferenceItem item, SpannableStringBuilder title, int defaults) {
        item.setTitle(title);
    }

    public static void addButton(WeatherPreferenceItem item, CharSequence text, Object icon, boolean primary, boolean unused, Object action, int defaults) {
        item.buttons.add(new DialogItem(null, text, null, icon, Collections.singletonList(action), null));
    }
}
