package dralalio.launcher

import android.content.Context
import android.content.SharedPreferences
import android.os.UserManager
import androidx.room.Room
import app.support.*
import dralalio.launcher.categorization.CategoryResolver
import dralalio.launcher.savesystem.Database
import dralalio.launcher.text.FontStorage
import dralalio.launcher.theming.WallpaperControllerImpl
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** The app's dependency container (Koin): its components, one of each. */
object Container {
    /** Starts Koin for the app; a new Application in the same process (as in tests) starts it anew. */
    fun start(app: LauncherApplication) {
        // startKoin throws if Koin is already running, so any earlier instance is stopped first.
        // With none running, stopping does nothing.
        GlobalContext.stopKoin()
        GlobalContext.startKoin { modules(module(app)) }
    }

    /** Koin definitions that ActionDispatcher's factory cases build. */
    private inline fun <reified T> Scope.built(case: Int, parameters: ParametersHolder) =
        ActionDispatcher(case).invoke(ServiceLocator(this), parameters) as T

    private fun module(app: LauncherApplication): Module = module {
        single<Context> { app }
        single<SharedPreferences> { app.preferences }
        single { PreferencesProvider(get()) }
        single<ObjectStyle> { ObjectStylePrefs(get()) }
        single { app.errorLogger }
        // Built once, on first get. Every DAO below comes from this one Database.
        single { Room.databaseBuilder(app, Database::class.java, Database.NAME).openHelperFactory(AppModule.VARIANT_FIVE).build() }
        single { LauncherDb(get(), app.getSystemService(UserManager::class.java)!!) }
        single { get<Database>().shortcutDao() }
        single { get<Database>().widgetStore() }
        single<StatusHolder> { StatusHolderImpl() }
        single { HiddenAppsState(app.scope, get()) }
        single { SettingsPanel(HiddenApps(get())) }
        single { ClockWidget(app.styleRepository) }
        single { ItemSource() }
        // Resolves to the same ItemSource instance, not a second one.
        single<ItemProvider> { get<ItemSource>() }
        single { Refresher(get(), get()) }
        // ScreenCoordinator is looked up only when Closer first uses it, so building Closer does
        // not build ScreenCoordinator.
        single { Closer(lazy { get<ScreenCoordinator>() }) }
        single<IconSource> { IconDefaults.defaultIconSource }
        single<IconProvider> { IconProviderImpl(app.packageManager) }
        single { ItemFactory() }
        single { SettingsHolder() }
        single { PrefsReader() }
        single { ItemLoader() }
        single { ItemMapper() }
        // The ItemRepository is made here for ItemHolder and is not itself registered in Koin.
        single { ItemHolder(ItemRepository(get<Database>().itemDao(), get(), app.getSystemService(android.os.UserManager::class.java))) }
        single { ItemBinder() }
        single { ThemedFactory() }
        single { ClientFactory() }
        single { WidgetHost() }
        single { EdgeWatcher() }
        single { StateStore() }
        single { ClockSettings() }
        single { ItemQuery() }
        single { ThemeSource() }
        single { Presenter() }
        single { ItemCache() }
        single { ColorSource() }
        single { ColorLoader() }
        single { ItemId() }
        single { TitleSource() }
        single { SubtitleSource() }
        single { ScreenModel() }
        single { RowSettings() }
        single { WallpaperSource() }
        single { DockModel() }
        single { TaskDispatcher() }
        single { NotificationSource() }
        single { FolderStore() }
        single { GestureController() }
        single { LaunchTracker(EntryStore(get()), get()) }
        single { ShortcutHolder() }
        single { GestureSource() }
        single { TileSource() }
        single { SearchSource() }
        single { QueryHolder() }
        // Taken from the application, so Koin hands out the app's own instance instead of making a
        // new one.
        single { app.drawableRepository.iconPackSource }
        single { IconPackNameResolver() }
        single { IconPackList() }
        single { IconPackUpdater() }
        single { AppListModel() }
        single { ContactSource() }
        single { CalendarSource() }
        single { BackupFileProvider() }
        single { ScreenRowAdapter() }
        single { FavoritesStore() }
        single { WeatherSource() }
        single { MediaSource() }
        single { ItemsSharingProvider() }
        single { UriFactory() }
        single { ShortcutLauncher() }
        single { CategoryResolver() }
        single { AdapterFactory() }
        single { IconPackInstallReceiver() }
        single { PackageRegistry() }
        single { IconSheetLayoutManager() }
        single { IconSheetShortcutHolder() }
        single { IconSheetState() }
        // CoroutineBlock's receivers: icons, apps, database jobs, contacts, backup, wallpaper
        single { app.drawableRepository.resources as DrawableSource }
        single { IconStyleFactory() }
        single { UserRepositoryImpl(app) }
        // The same repository object that ItemHolder holds, so both share one store.
        single<ItemStore> { get<ItemHolder>().repository }
        single<LocationStore> { LocationStoreImpl() }
        single { AppsRepository(get(), get(), get()) }
        single { FlowHolder() }
        single { app.iconPackConfig }
        single { app.drawableRepository }
        single { QueryRepository(QueryDao(get())) }
        single { DatabaseHolder(get()) }
        single { CustomIconRepository(get<Database>().customIconDao(), get()) }
        single { ColorIconLoader(get<DrawableSource>()) }
        single { ContactsRepository(app, get()) }
        single { IconDrawableProvider() }
        single { ShortcutSource(app) }
        single { FontStorage(app) }
        single { BackupWriter(app, get(), TextFormat(Json), "launcher", get<FontStorage>()) }
        single<WallpaperController> { WallpaperControllerImpl(app) }
        // Built by ActionDispatcher cases with the caller's parameters. A single keeps its first
        // instance, so parameters count only at the first resolution.
        single { built<ItemRepositoryImpl>(21, it) }
        single { built<LauncherHost>(22, it) }
        single { built<IconGridHost>(23, it) }
        single { built<ScreenCoordinator>(24, it) }
        single { built<ItemFilter>(25, it) }
        single { built<IconSheetController>(26, it) }
    }
}
