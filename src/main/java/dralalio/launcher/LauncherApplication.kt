package dralalio.launcher

import android.app.Application
import app.support.CommandStore
import app.support.DrawableRepository
import android.content.SharedPreferences
import app.support.AnalyticsLogger
import app.support.AppModule
import app.support.AsyncLock
import app.support.ConsentPurpose
import app.support.ContextSource
import app.support.CrashController
import app.support.DefaultScopeOwner
import app.support.DisplayState
import app.support.ErrorLogger
import app.support.WidgetRenderer
import app.support.LiveValue
import app.support.ScopeRegistry
import app.support.ScopeStore
import app.support.IconPackConfig
import app.support.LauncherIconLoader
import dralalio.launcher.theming.ThemeController
import app.support.EventsDbHelper
import app.support.FontLoader
import app.support.FontRepository
import app.support.IconPalette
import app.support.InfoDialogs
import app.support.IconTheme
import app.support.InstantClock
import app.support.ParseState
import app.support.PreferencesProvider
import app.support.Registry
import app.support.SettingsProvider
import app.support.SettingsSnapshotHolder
import app.support.StyleRepository
import app.support.StyleSink
import app.support.TaggedWrapper
import app.support.TypedHandler
import app.support.WindowMetricsSource
import kotlinx.coroutines.MainScope

/** Creates the app's own objects once, for the activities to share. */
class LauncherApplication : Application() {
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
    val clock: InstantClock = AppModule.VARIANT_ONE
    /** The home screen's window size and density. */
    val windowMetrics: WindowMetricsSource = AppModule.VARIANT_TWO
    /** Shows the notifications-broken dialog (AppModule.showAutostartDialog). */
    val notificationWarning = AppModule.VARIANT_THREE
    /** Held while that dialog is up, so that it shows once at a time. */
    val notificationWarningLock: AsyncLock = AppModule.VARIANT_THREE.createLock()
    lateinit var services: AppServices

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
            val settings = TaggedWrapper(10, this).get() as SharedPreferences
            return TaggedWrapper.ofSingleChar(settings.getString("analytics_consent", null)).value as ParseState
        }

    override fun onCreate() {
        super.onCreate()
        services = AppServices(this)
        val preferences = getSharedPreferences("launcher", MODE_PRIVATE)
        commandStore = CommandStore(preferences)
        iconPackConfig = IconPackConfig(preferences)
        drawableRepository = DrawableRepository(this, iconPackConfig)
        themeController = ThemeController(this)
        widgetRenderer = WidgetRenderer(this)
        styleRepository =
            StyleRepository(
                preferences,
                PreferencesProvider(preferences),
                scope,
                FontLoader(),
                FontRepository(this),
                StyleSink(),
                errorLogger,
            )
        // The event store, opened on the app's context.
        val context = TypedHandler(18, this)
        AnalyticsLogger.store = TypedHandler(9, ContextSource { context.get() }).get() as EventsDbHelper
        // Uncaught crashes are recorded before the previous handler runs.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val recorder = TypedHandler(22, crashes)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            recorder.recordCrash(SettingsProvider(true), thread, error)
            previous?.uncaughtException(thread, error)
        }
        Container.start(this)
    }
}
