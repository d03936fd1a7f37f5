package app.support

import android.content.SharedPreferences

/** The icon grid's host: settings, theme, colors and tiles of the grid. */
class IconGridHost(
    @JvmField val settingsHolder: SettingsHolder, @JvmField val preferences: SharedPreferences, @JvmField val themeSource: ThemeSource,
    @JvmField val colorLoader: ColorLoader, @JvmField val itemFactory: ItemFactory, @JvmField val shortcutHolder: ShortcutHolder,
    @JvmField val preferencesProvider: PreferencesProvider, @JvmField val clockSettings: ClockSettings,
    @JvmField val gestureSource: GestureSource, @JvmField val themedFactory: ThemedFactory, @JvmField val tileSource: TileSource,
)
