package app.support

import android.content.Context
import android.content.SharedPreferences

/** The app's item repository, with everything it loads, maps and stores items with. */
class ItemRepositoryImpl(
    @JvmField val context: Context, @JvmField val itemFactory: ItemFactory, @JvmField val preferences: SharedPreferences,
    @JvmField val settingsHolder: SettingsHolder, @JvmField val prefsReader: PrefsReader, @JvmField val itemLoader: ItemLoader,
    @JvmField val itemMapper: ItemMapper, @JvmField val itemHolder: ItemHolder, @JvmField val itemBinder: ItemBinder,
    @JvmField val errorLogger: ErrorLogger, @JvmField val themedFactory: ThemedFactory, @JvmField val screenCoordinator: Lazy<Any?>,
    @JvmField val launcherDb: LauncherDb, @JvmField val clientFactory: ClientFactory, @JvmField val widgetHost: WidgetHost,
    @JvmField val edgeWatcher: EdgeWatcher, @JvmField val stateStore: StateStore, @JvmField val clockSettings: ClockSettings,
    @JvmField val itemQuery: ItemQuery, @JvmField val themeSource: ThemeSource, @JvmField val presenter: Presenter,
    @JvmField val itemCache: ItemCache, @JvmField val colorSource: ColorSource, @JvmField val iconSource: IconSource,
    @JvmField val itemFilter: Lazy<Any?>,
) {
    /**
     * An empty companion, so Kotlin code can hang extension members on
     * ItemRepositoryImpl.Companion; it holds no state.
     */
    companion object
}
