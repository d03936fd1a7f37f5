package app.support

/** Filters the items that search and the lists show. */
class ItemFilter(
    @JvmField val itemRepository: Lazy<Any?>, @JvmField val searchSource: SearchSource, @JvmField val queryHolder: QueryHolder,
    @JvmField val iconPackSource: IconPackSource, @JvmField val adapterFactory: AdapterFactory,
    @JvmField val iconPackNameResolver: IconPackNameResolver, @JvmField val iconPackInstallReceiver: IconPackInstallReceiver,
    @JvmField val settingsHolder: SettingsHolder, @JvmField val preferencesProvider: PreferencesProvider,
    @JvmField val clockSettings: ClockSettings, @JvmField val packageRegistry: PackageRegistry, @JvmField val itemFactory: ItemFactory,
    @JvmField val errorLogger: ErrorLogger, @JvmField val screenRowAdapter: ScreenRowAdapter,
)
