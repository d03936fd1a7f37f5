package app.support

import android.content.Context

/** Controls the icon sheet (an item's long-press sheet). */
class IconSheetController(
    @JvmField val context: Context, @JvmField val itemId: ItemId, @JvmField val preferencesProvider: PreferencesProvider,
    @JvmField val layoutManager: IconSheetLayoutManager, @JvmField val shortcutHolder: IconSheetShortcutHolder,
    @JvmField val settingsHolder: SettingsHolder, @JvmField val clockSettings: ClockSettings, @JvmField val launcherHost: Lazy<Any?>,
    @JvmField val errorLogger: ErrorLogger, @JvmField val state: IconSheetState, @JvmField val shortcutLauncher: ShortcutLauncher,
)
