/*
 * Builds launcher preference screens as a callback: invoke receives a screen or an item and fills
 * it according to mode. It reads stored flags from the host's SharedPreferences and from its
 * settings snapshot. Mode 0 fills the home-widget screen, mode 1 configures a weather preference
 * item, and any other mode fills the clock screen. The compact flag chooses the icon style and
 * which extra rows appear, and every path returns Kotlin's Unit.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.R;

import kotlin.Unit;

public final class PreferenceScreenCallback implements Callback {
    /**
     * Picks the switch branch in invoke; any value other than 0 or 1 falls through to the clock
     * screen.
     */
    public final int mode;
    /**
     * When true, row icons come from the screen's iconFor and a hint row is added; when false, the
     * screen is expanded and extra navigation rows follow.
     */
    public final boolean compact;
    /**
     * Supplies preferences, the settings snapshot, media support and clock state, and is handed to
     * each click action.
     */
    public final LauncherHost host;

    public PreferenceScreenCallback(LauncherHost host, boolean compact, int mode) {
        this.compact = compact;
        this.host = host;
        this.mode = mode;
    }

    /**
     * The expected argument type depends on mode: PreferenceSink for mode 0 and the default
     * branch, WeatherPreferenceItem for mode 1; an argument of any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean compact = this.compact;
        // Every branch returns this Unit value, so callers get no data back.
        Object result = Unit.INSTANCE;
        LauncherHost launcherHost = this.host;
        switch (this.mode) {
            case 0:
                PreferenceSink compositeScreen = (PreferenceSink) obj;
                compositeScreen.visible = false;
                Context context = compositeScreen.context;
                compositeScreen.setTitle(context.getText(R.string.pref_category_home_widget), null);
                if (compact) {
                    PreferenceItemFactory.addHint(compositeScreen, context.getText(R.string.pref_category_home_widget_hint), false, 14);
                }
                CharSequence text = context.getText(R.string.pref_weather);
                // The summary joins the weather-location and units strings through the comma
                // concatenation format resource.
                String format = ResourceStrings.format(context, R.string.concatenation_comma, R.string.weather_location, R.string.pref_weather_units, null, null, 24);
                PreferenceIcon preferenceIcon = compact ? compositeScreen.iconFor(R.drawable.ic_ip_act_sun) : new DrawableIconResource(R.drawable.ic_ip_act_sun, null);
                ToggleClickAction toggleClickAction = new ToggleClickAction(launcherHost, 8);
                boolean showMediaPlayer = true;
                // The weather switch shows on only when both the stored flag (default false) and
                // the snapshot's enabled flag are true; for example, a stored true with a disabled
                // snapshot renders the switch off.
                boolean weatherEnabled = launcherHost.preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false);
                SettingsSnapshotHolder provider = launcherHost.provider;
                PreferenceItemFactory.addSwitch(compositeScreen, "KEY_WEATHER", text, format, preferenceIcon, toggleClickAction, weatherEnabled && provider.snapshot().enabled, 288);
                // The calendar summary joins the calendar-events and show-date strings with the
                // same comma format, and tapping the row navigates through NavigationClickAction.
                PreferenceItemFactory.addItem(compositeScreen, "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", context.getText(R.string.pref_home_widget_calendar), context.getString(R.string.concatenation_comma, context.getString(R.string.pref_calendar_home_events), context.getString(R.string.pref_show_date)), compact ? compositeScreen.iconFor(R.drawable.ic_ip_act_calendar) : new DrawableIconResource(R.drawable.ic_ip_act_calendar, null), new NavigationClickAction(launcherHost, 7), 464);
                // The clock, widget and move rows share MoveWidgetClickAction and are told apart
                // by their trailing 1, 2 and 3; the clock screen below uses 0 for its move row.
                PreferenceItemFactory.addItem(compositeScreen, "KEY_CLOCK", context.getText(R.string.pref_clock), null, compact ? compositeScreen.iconFor(R.drawable.ic_ip_act_clock) : new DrawableIconResource(R.drawable.ic_ip_act_clock, null), new MoveWidgetClickAction(launcherHost, compact, 1), 468);
                PreferenceItemFactory.addItem(compositeScreen, "KEY_WIDGETS", context.getText(R.string.pref_custom_widget_add), null, compact ? compositeScreen.iconFor(R.drawable.ic_ip_act_widget) : new DrawableIconResource(R.drawable.ic_ip_act_widget, null), new MoveWidgetClickAction(launcherHost, compact, 2), 468);
                PreferenceItemFactory.addItem(compositeScreen, "KEY_MOVE_HOME_WIDGET", context.getText(R.string.pref_move_home_widget), null, compact ? compositeScreen.iconFor(R.drawable.ic_ip_act_unfold_more) : new DrawableIconResource(R.drawable.ic_ip_act_unfold_more, null), new MoveWidgetClickAction(launcherHost, compact, 3), 468);
                // Availability is read once and also passed to the click action, so the action
                // sees the same value that the switch state was computed from.
                boolean isAvailable = ((MediaSupport) launcherHost.mediaSupport).isAvailable();
                CharSequence mediaPlayerTitle = context.getText(R.string.pref_media_player);
                CharSequence mediaPlayerSummary = context.getText(R.string.pref_media_player_summary);
                boolean mediaPlayerEnabled = launcherHost.preferences.getBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", true);
                // showMediaPlayer starts true and is cleared if either the stored flag (default
                // true) or availability is false, so an unavailable player always shows off.
                if (!mediaPlayerEnabled || !isAvailable) {
                    showMediaPlayer = false;
                }
                PreferenceItemFactory.addSwitch(compositeScreen, "dralalio.launcher.key.SHOW_MEDIA_PLAYER", mediaPlayerTitle, mediaPlayerSummary, null, new MediaPlayerClickAction(isAvailable, launcherHost, compositeScreen), showMediaPlayer, 424);
                CharSequence batteryTitle = context.getText(R.string.pref_show_battery);
                boolean batteryEnabled = launcherHost.preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
                // The battery switch follows the same rule as weather: it is on only when the
                // stored flag (default false) and the snapshot's enabled flag are both true.
                PreferenceItemFactory.addSwitch(compositeScreen, "dralalio.launcher.key.SHOW_BATTERY", batteryTitle, null, null, new ToggleClickAction(launcherHost, 0), batteryEnabled && provider.snapshot().enabled, 300);
                // Only the full layout expands the screen and adds the favourites and settings
                // rows; the compact layout ends right after the battery switch.
                if (!compact) {
                    compositeScreen.expand();
                    PreferenceItemFactory.addItem(compositeScreen, "KEY_EDIT_FAVORITES", context.getText(R.string.app_options_edit_favorites), null, new DrawableIconResource(R.drawable.ic_ip_act_star, null), new NavigationClickAction(launcherHost, 0), 468);
                    PreferenceItemFactory.addItem(compositeScreen, "KEY_SETTINGS_BUTTON", context.getText(R.string.pref_title), null, new DrawableIconResource(R.drawable.ic_ip_act_settings, null), new NavigationClickAction(launcherHost, 1), 468);
                    // The pro offer row is added only while the snapshot reports disabled, and it
                    // uses the title and summary of the offer that the catalog returns.
                    if (!provider.snapshot().enabled) {
                        ProductOffer proOffer = ((ProductCatalog) launcherHost.clockSettings).offerFor(2, true);
                        PreferenceItemFactory.addItem(compositeScreen, "KEY_NIAGARA_PRO", proOffer.title, proOffer.summary, new DrawableIconResource(R.drawable.ic_ip_act_niagara_pro, null), new OfferClickAction(5, proOffer), 464);
                    }
                    return result;
                }
                return result;
            case 1:
                // Sets a title, marks the item as having content and attaches a preview layout
                // whose click navigates; addSetting then receives the provider, the clock settings
                // and the compact flag.
                WeatherPreferenceItem weatherPreferenceItem = (WeatherPreferenceItem) obj;
                weatherPreferenceItem.setTitle(weatherPreferenceItem.context.getText(R.string.pref_show_battery));
                weatherPreferenceItem.hasContent = true;
                weatherPreferenceItem.setLayout(R.layout.dialog_content_at_a_glance_preview, new NavigationClickAction(launcherHost, 5));
                SettingsSnapshotHolder preferencesProvider = launcherHost.provider;
                ClockSettings clockSettings = launcherHost.clockSettings;
                PreferenceItemFactory.addSetting(weatherPreferenceItem, preferencesProvider, clockSettings, compact, null, new ClockStyleClickAction(launcherHost, null, 6), 24);
                return result;
            default:
                PreferenceSink clockScreen = (PreferenceSink) obj;
                clockScreen.visible = false;
                Context clockContext = clockScreen.context;
                clockScreen.setTitle(clockContext.getText(R.string.pref_clock), null);
                // When the clock widget state's flag is false, a live switch bound to SHOW_CLOCK
                // (default true) is shown; otherwise a plain row with the disabled-by-widget
                // summary takes its place under the same key.
                if (!((ClockWidgetState) launcherHost.clockWidgetState).recentCutoffTime) {
                    CharSequence showClockTitle = clockContext.getText(R.string.pref_show_clock);
                    CharSequence showClockSummary = clockContext.getText(R.string.pref_show_clock_summary);
                    PreferenceIcon clockIcon = new DrawableIconResource(R.drawable.ic_ip_act_clock, null);
                    SharedPreferences sharedPreferences = launcherHost.preferences;
                    PreferenceItemFactory.addSwitch(clockScreen, "dralalio.launcher.key.SHOW_CLOCK", showClockTitle, showClockSummary, clockIcon, new ToggleClickAction(launcherHost, 1), sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true), 416);
                } else {
                    PreferenceItemFactory.addItem(clockScreen, "dralalio.launcher.key.SHOW_CLOCK", clockContext.getText(R.string.pref_show_clock), clockContext.getText(R.string.pref_show_clock_summary_disabled_by_widget), new DrawableIconResource(R.drawable.ic_ip_act_clock, null), new ActionDispatcher(17), 464);
                }
                // The clock-style and move rows are added in both cases.
                PreferenceItemFactory.addItem(clockScreen, "CLOCK_STYLE", clockContext.getText(R.string.clock_style_dialog_title), null, new DrawableIconResource(R.drawable.ic_ip_act_twelve, null), new NavigationClickAction(launcherHost, 2), 468);
                PreferenceItemFactory.addItem(clockScreen, "KEY_MOVE_HOME_WIDGET", clockContext.getText(R.string.pref_move_clock), null, new DrawableIconResource(R.drawable.ic_ip_act_unfold_more, null), new MoveWidgetClickAction(launcherHost, compact, 0), 468);
                return result;
        }
    }

    /**
     * This shorter constructor always selects mode 0, the home-widget screen.
     */
    public PreferenceScreenCallback(boolean compact, LauncherHost host) {
        this.mode = 0;
        this.compact = compact;
        this.host = host;
    }
}
