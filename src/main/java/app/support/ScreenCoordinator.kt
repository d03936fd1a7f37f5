package app.support

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.categorization.CategoryResolver

/** Picks which screen the home shows (null: the home itself), with what its screens need. */
class ScreenCoordinator(
    @JvmField val searchSource: SearchSource, @JvmField val queryHolder: QueryHolder, @JvmField val iconPackSource: IconPackSource,
    @JvmField val iconPackNameResolver: IconPackNameResolver, @JvmField val iconPackList: IconPackList,
    @JvmField val iconPackUpdater: IconPackUpdater, @JvmField val settingsHolder: SettingsHolder, @JvmField val launcherDb: LauncherDb,
    @JvmField val preferencesProvider: PreferencesProvider, @JvmField val clockSettings: ClockSettings,
    @JvmField val itemFactory: ItemFactory, @JvmField val appListModel: AppListModel, @JvmField val preferences: SharedPreferences,
    @JvmField val contactSource: ContactSource, @JvmField val calendarSource: CalendarSource,
    @JvmField val backupFileProvider: BackupFileProvider, @JvmField val errorLogger: ErrorLogger,
    @JvmField val screenRowAdapter: ScreenRowAdapter, @JvmField val favoritesStore: FavoritesStore,
    @JvmField val weatherSource: WeatherSource, @JvmField val mediaSource: MediaSource,
    @JvmField val itemsSharingProvider: ItemsSharingProvider, @JvmField val uriFactory: UriFactory,
    @JvmField val shortcutLauncher: ShortcutLauncher, @JvmField val categoryResolver: CategoryResolver,
    @JvmField val iconProvider: IconProvider, @JvmField val iconSource: IconSource, @JvmField val context: Context,
) {
    /**
     * null means the home itself is shown; only selectScreen changes it.
     */
    var current: SettingsPanel? = null
        private set

    fun selectScreen(screen: SettingsPanel?) {
        // Only stores the panel and notifies nobody, so readers must check current themselves.
        current = screen
    }
}
