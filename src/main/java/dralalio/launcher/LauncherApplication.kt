package dralalio.launcher

import android.app.Application
import app.support.BackupWriter
import app.support.CustomIconRepository
import app.support.DatabaseHolder
import app.support.ItemRecord
import app.support.QueryRepository
import app.support.CommandStore
import app.support.DrawableRepository
import android.content.SharedPreferences
import android.os.Vibrator
import androidx.core.content.edit
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.support.ActionStore
import app.support.AnalyticsLogger
import app.support.ActivityEvents
import app.support.AppModule
import app.support.ConfigRepository
import app.support.EventBus
import app.support.ItemConfig
import app.support.ListenerRegistry
import app.support.LocationTracker
import app.support.TrackerHost
import dralalio.launcher.niagarald.LauncherModel
import dralalio.launcher.text.TextScaler
import app.support.AppEntry
import app.support.AppRepository
import app.support.AppSource
import app.support.AppsChangedResult
import app.support.AtomicHolder
import app.support.BindTask
import app.support.CacheScopeBase
import app.support.CheckAppsChangedTask
import app.support.Config
import app.support.ConsentPurpose
import app.support.ContextSource
import app.support.CountState
import app.support.CrashController
import app.support.DefaultScopeOwner
import app.support.DisplayState
import app.support.DataCollectionConsent
import app.support.DispatchLambda
import app.support.DisplaySettingsBuilder
import app.support.EditState
import app.support.ErrorLogger
import app.support.WidgetRenderer
import app.support.LiveValue
import app.support.ScopeRegistry
import app.support.ScopeStore
import app.support.IconPackConfig
import app.support.LauncherIconLoader
import dralalio.launcher.theming.ThemeController
import app.support.EventsDbHelper
import app.support.FavoritesDialogHost
import app.support.FontLoader
import app.support.FontRepository
import app.support.IconPalette
import app.support.InfoDialogs
import app.support.InviteDialogs
import app.support.IconTheme
import app.support.GestureState
import app.support.GetContext
import app.support.Haptics
import app.support.HideAppsState
import app.support.Holder
import app.support.HttpBuilder
import app.support.HttpEngine
import app.support.LauncherDb
import app.support.LoadRequest
import app.support.NavState
import app.support.Params
import app.support.ParseState
import app.support.PreferencesProvider
import app.support.PresenceSettings
import app.support.ProState
import app.support.Registry
import app.support.RemoveAction
import app.support.RequestBuilder
import app.support.RequestMapper
import app.support.ResultListener
import app.support.SearchState
import app.support.ServerResponse
import app.support.Session
import app.support.SettingsProvider
import app.support.SettingsSnapshotHolder
import app.support.StyleRepository
import app.support.StyleSink
import app.support.SurveyHolder
import app.support.TaggedWrapper
import app.support.TaskContext
import app.support.TextFormat
import app.support.TipHolder
import app.support.ToggleHolder
import app.support.TutorialState
import app.support.TypedHandler
import app.support.UserFetcher
import app.support.VideoInfo
import app.support.WindowMetricsSource
import app.support.collectPending
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest
import dralalio.launcher.purchase.ProductRepository
import dralalio.launcher.purchase.PurchaseManager
import dralalio.launcher.stubs.BillingService
import java.io.File
import java.util.function.Supplier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.koin.core.context.GlobalContext
import kotlin.time.Clock
import kotlinx.coroutines.sync.Mutex

/** Creates the app's own objects once, for the activities to share. */
class LauncherApplication : Application() {
    /**
     * Coroutines launched here run on the main thread unless they switch dispatcher, and nothing
     * in this class cancels the scope.
     */
    val scope = MainScope()
    val errorLogger = ErrorLogger()
    val infoDialogs = InfoDialogs()
    val iconTheme = IconTheme(IconPalette(intArrayOf(R.color.palette_0, R.color.palette_1, R.color.palette_2, R.color.palette_3)))
    lateinit var styleRepository: StyleRepository
    lateinit var commandStore: CommandStore
    lateinit var iconPackConfig: IconPackConfig
    lateinit var drawableRepository: DrawableRepository
    lateinit var themeController: ThemeController
    val iconLoader = LauncherIconLoader()
    // The screen nodes: their stack, what the top one shows, and who holds them while attached.
    val screenStore = ScopeStore()
    val displayState = DisplayState()
    val liveValue = LiveValue()
    val scopeRegistry = ScopeRegistry()
    val scopeOwner = DefaultScopeOwner()
    lateinit var widgetRenderer: WidgetRenderer
    /** The current time for the home screen. */
    val clock: Clock = AppModule.VARIANT_ONE
    /** The home screen's window size and density. */
    val windowMetrics: WindowMetricsSource = AppModule.VARIANT_TWO
    /** Shows the notifications-broken dialog (AppModule.showAutostartDialog). */
    val notificationWarning = AppModule.VARIANT_THREE
    /** Held while that dialog is up, so that it shows once at a time. */
    val notificationWarningLock: Mutex = AppModule.VARIANT_THREE.createLock()
    /**
     * Lazy because the base context is attached only after the constructor runs, so reading
     * preferences from a field initializer would fail. LauncherServices opens the same "launcher"
     * file.
     */
    val preferences by lazy { getSharedPreferences("launcher", MODE_PRIVATE) }

    // Sheets, haptics, tips, dialogs and settings of the launcher's screens.
    val sheets by lazy { ActionStore(this, Session()) }
    /**
     * Throws at first use when the device reports no vibrator service.
     */
    val haptics by lazy { Haptics(getSystemService(Vibrator::class.java)!!) }
    /**
     * Reads launcherServices, so first use must come after onCreate has set it. Earlier access
     * throws UninitializedPropertyAccessException.
     */
    val votingResultsTip by lazy { launcherServices.storeHolder }
    val votingTip by lazy { TipHolder(preferences) }
    val discoverySurvey by lazy { SurveyHolder(preferences) }
    val mostUsedTutorial by lazy { TutorialState(preferences) }
    /** The tips shown on the home screen; each leaves the list when dismissed. */
    val tips = mutableListOf<RemoveAction>()
    val welcomeTip = RemoveAction(tips)
    val noFavorites = FavoritesDialogHost()
    val invite = InviteDialogs()
    val hideApps = HideAppsState()
    val samsungGesture = GestureState()
    val deepSearch = SearchState(true)
    val anycons = VideoInfo("Anycons")
    val proFeature = ProState(1)
    /** The launcher's own entry in the app list, as the tag editor edits it. */
    val launcherItem by lazy {
        // Lazy for the same reason as preferences: packageName and getText need the attached
        // context.
        GetContext(Params(emptySet<String>(), packageName, null, null, getText(R.string.app_name), 0, true, true, getText(R.string.app_name), null))
    }
    val editTip by lazy { EditState(packageName to getText(R.string.app_name)) }
    val favoriteCount = CountState(0)
    /** The home screen's display settings: sharing off while lookup is on, presence shown. */
    val displaySettings by lazy {
        RequestBuilder(mapOf("home" to DisplaySettingsBuilder(0, false))).also {
            it.map(RequestMapper(BindTask(CacheScopeBase("home"), Supplier { PresenceSettings(true) }, true)))
        }
    }
    /** A switch whose turning on is pending: it turns on in the background. */
    val pendingSwitch by lazy { ToggleHolder(NavState(false, true), scope) }

    lateinit var services: AppServices
    /** The objects that run the app's background tasks (LauncherBackgroundTask). */
    lateinit var launcherServices: LauncherServices
    val fontRepository by lazy { FontRepository(this) }
    /** The user's text size, forwarded from the "text_scale" setting. */
    val textScaler = TextScaler()
    lateinit var configRepository: ConfigRepository
    val eventBus = EventBus()
    val trackerHost = TrackerHost()
    lateinit var locationTracker: LocationTracker
    /** The home screen's window-layout listeners and stream. */
    val listenerRegistry = ListenerRegistry(windowMetrics)
    /**
     * Likewise needs listenerRegistry to be built first.
     */
    val activityEvents = ActivityEvents(listenerRegistry)
    val launcherModel = LauncherModel()
    lateinit var launcherDb: LauncherDb
    lateinit var taskContext: TaskContext
    lateinit var appRepository: AppRepository
    lateinit var productRepository: ProductRepository
    lateinit var purchaseManager: PurchaseManager
    lateinit var newAppKeys: DataCollectionConsent
    val calculator = Calculator()
    val lastAppsChange = AtomicHolder(null)
    var appsChecks = 0

    /** Pro status: off until a purchase is confirmed. */
    val proStatus = SettingsSnapshotHolder()

    /** Crash reports (a stand-in service that records them). */
    val crashes = CrashController()

    /** The app's screens, each registered as it is made. */
    val screens = Registry()

    /** Where each analytics consent setting came from; analytics storage defaults from the manifest. */
    val consent = TaggedWrapper(7).apply { setConsentFromCode(ConsentPurpose.ANALYTICS_STORAGE, -10) }

    /** The user's analytics choice, saved as one character in the default settings. */
    val analyticsChoice: ParseState
        get() {
            // Read anew on every access, so the value follows later changes to the setting.
            val settings = TaggedWrapper(10, this).get() as SharedPreferences
            return TaggedWrapper.ofSingleChar(settings.getString("analytics_consent", null)).value as ParseState
        }

    override fun onCreate() {
        super.onCreate()
        services = AppServices(this)
        commandStore = CommandStore(preferences)
        iconPackConfig = IconPackConfig(preferences)
        drawableRepository = DrawableRepository(this, iconPackConfig, app.support.DrawableSource(this), app.support.IconPackSource())
        themeController = ThemeController(this)
        widgetRenderer = WidgetRenderer(this)
        styleRepository =
            StyleRepository(
                preferences,
                PreferencesProvider(preferences),
                scope,
                FontLoader(fontRepository),
                fontRepository,
                StyleSink(),
                errorLogger,
            )
        // The event store, opened on the app's context.
        val context = TypedHandler(18, this)
        AnalyticsLogger.store = TypedHandler(9, ContextSource { context.get() }).get() as EventsDbHelper
        // Uncaught crashes are recorded before the previous handler runs.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val recorder = TypedHandler(22, crashes)
        // previous is captured before the handler is replaced, so the chain calls the old handler
        // and not itself. When there was none, the crash is only recorded.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            recorder.recordCrash(SettingsProvider(true), thread, error)
            previous?.uncaughtException(thread, error)
        }
        // Must run before LauncherServices and launcherDb below, because both take objects from
        // GlobalContext.
        Container.start(this)
        // Built after Container.start. Its initializers take Database and ItemHolder from the
        // container and start background work at once.
        launcherServices = LauncherServices(this, scope)
        configRepository = ConfigRepository(preferences)
        // The setting defaults to 1 (unscaled), and every later value is pushed into textScaler.
        configRepository.forward(scope, ItemConfig(TEXT_SCALE, 1f)) { _, value -> textScaler.setScaleFactor(value) }
        locationTracker = LocationTracker(this, preferences, trackerHost, eventBus, scope)
        locationTracker.start()
        launcherDb = GlobalContext.get().get()
        // Needs launcherDb, so it follows it.
        taskContext = TaskContext(this, preferences, launcherDb, UserFetcher(this))
        appRepository = AppRepository(launcherDb)
        productRepository = ProductRepository(BillingService())
        purchaseManager = PurchaseManager(proStatus)
        // New apps' keys are stored in batches, two seconds after the first of a batch.
        newAppKeys =
            DataCollectionConsent(2_000L, { keys: Any? ->
                @Suppress("UNCHECKED_CAST")
                val added = keys as Set<String>
                // Merges with the stored set rather than replacing it. The plus builds a new set,
                // so the one returned by getStringSet is not modified, and a key already stored
                // stays once.
                preferences.edit { putStringSet(NEW_APPS, preferences.getStringSet(NEW_APPS, emptySet())!! + added) }
            }, scope, Config(1024))
        // create returns null when no emoji font provider is found, and then EmojiCompat is not
        // initialised. With the manual strategy the font loads only when load() is called.
        DefaultEmojiCompatConfig.create(this)?.let { EmojiCompat.init(it.setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)) }
    }

    /** Compares the installed apps with the database, then stores the difference. */
    fun checkApps(): Task<Any> {
        val diff = ResultListener()
        scope.launch {
            try {
                diff.setResult(taskContext.CheckAppsChangedTask())
            } catch (e: CancellationException) {
                // Marks the task canceled and rethrows, so the coroutine itself still ends as
                // cancelled.
                diff.setCanceled()
                throw e
            } catch (e: Exception) {
                // Other failures go into the task instead of the scope's handler, so they reach
                // the caller of checkApps.
                diff.setException(e)
            }
        }
        // Runs on an IO thread. A canceled check gives a canceled task, and a failed one throws on
        // it.result, which fails the returned task.
        return diff.continueWithTask(Dispatchers.IO.asExecutor()) { if (it.isCanceled) Tasks.forCanceled() else storeApps(it.result as AppsChangedResult) }
    }

    /** Writes new and changed apps, drops removed ones, and notes the time. */
    private fun storeApps(result: AppsChangedResult): Task<Any> {
        // One timestamp is used for every row and for the stored last-update time, so they agree.
        val now = System.currentTimeMillis()
        val dao = launcherDb.database.appEntries()
        dao.upsert(result.upsertApps.map { AppEntry(it.componentName.packageName, it.componentName.className, it.userId, 0, now) })
        result.removeApps.forEach { dao.delete(it.componentName.packageName, it.componentName.className, it.userId) }
        launcherDb.iconCache().addAll(result.upsertApps)
        // Disabled apps count too, though their rows are kept. distinct queries each package once.
        forgetIconPacks((result.removeApps + result.disableApps + result.upsertApps).map { it.componentName.packageName }.distinct())
        taskContext.prefs.edit { putLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", now) }
        return Tasks.forResult(result)
    }

    /** Icon packs removed or changed: the stored icons of the items that took icons from them, and their custom-icon rows, go. */
    private fun forgetIconPacks(packages: List<String>) {
        val koin = GlobalContext.get()
        val packs = packages.filter { koin.get<QueryRepository>().hasCustomIconsFrom(it) }
        // With no packs, it returns before touching the icon cache or the custom icons.
        if (packs.isEmpty()) return
        for (item in koin.get<CustomIconRepository>().itemsWithIconsFrom(packs).map { it as ItemRecord }) {
            // Deletes by user serial and package, so every cached icon of that app for that user
            // goes, not only the one item's.
            launcherDb.database.openHelper.writableDatabase.delete("icon_cache", "serial = ? AND packageName = ?", arrayOf(item.userSerial, item.packageName))
        }
        // Custom-icon rows go last, after the cached icons of their items are deleted.
        packs.forEach { koin.get<DatabaseHolder>().deleteCustomIcons(it) }
    }

    /** The apps of a category whose entries are not ready yet. */
    suspend fun pendingApps(category: Int): List<LoadRequest> = collectPending(AppSource(appRepository, category, packageManager))

    companion object {
        // Preference key for the set of new apps' keys, which newAppKeys merges into.
        const val NEW_APPS = "dralalio.launcher.key.NEW_APPS"
        // Key of the text size setting that onCreate forwards to textScaler.
        const val TEXT_SCALE = "text_scale"
    }

    /** The pro plans' prices from the backend, whose address is the app's setting backend_url, read as JSON. */
    suspend fun pricingOverview(request: PricingOverviewRequest): JsonObject =
        withContext(Dispatchers.IO) {
            // A stored backend_url setting wins over the built-in resource value.
            val builder = HttpBuilder(preferences.getString("backend_url", null) ?: getString(R.string.backend_url))
            DispatchLambda(21, request).invoke(builder)
            val reply = ServerResponse(200, builder.execute(services.httpEngine as HttpEngine))
            TypedHandler(10, JsonObject.serializer()).parseResponse(reply, TextFormat(Json)) as JsonObject
        }

    /** Writes the encrypted backup (the container's BackupWriter) to a new file under files/backups and returns it. */
    fun writeBackup(): File {
        // Starts at the current time in milliseconds and counts up to the first unused name. Two
        // backups in the same millisecond then get different files, e.g. launcher-1000.backup,
        // then launcher-1001.backup.
        val file = generateSequence(System.currentTimeMillis()) { it + 1 }.map { File(filesDir, "backups/launcher-$it.backup") }.first { !it.exists() }
        Holder(null).run {
            // The directory must exist before the stream opens, or the first backup fails with
            // FileNotFoundException.
            file.parentFile!!.mkdirs()
            // use closes the stream even if writing throws.
            file.outputStream().use { GlobalContext.get().get<BackupWriter>().write(it) }
            false
        }
        return file
    }

}
