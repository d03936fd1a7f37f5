package dralalio.launcher

import android.app.Application
import android.content.SharedPreferences
import android.os.Vibrator
import app.support.ActionStore
import app.support.AnalyticsLogger
import app.support.AppModule
import app.support.AsyncLock
import app.support.BindTask
import app.support.CacheScopeBase
import app.support.ConsentPurpose
import app.support.ContextSource
import app.support.CountState
import app.support.CrashController
import app.support.DispatchLambda
import app.support.DisplaySettingsBuilder
import app.support.EditState
import app.support.ErrorLogger
import app.support.EventsDbHelper
import app.support.FavoritesDialogHost
import app.support.FontLoader
import app.support.FontRepository
import app.support.GestureState
import app.support.GetContext
import app.support.Haptics
import app.support.HideAppsState
import app.support.Holder
import app.support.HttpBuilder
import app.support.HttpEngine
import app.support.InstantClock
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
import app.support.SearchState
import app.support.Session
import app.support.SettingsProvider
import app.support.SettingsSnapshotHolder
import app.support.StoreHolder
import app.support.StyleRepository
import app.support.StyleSink
import app.support.SurveyHolder
import app.support.TaggedWrapper
import app.support.TipHolder
import app.support.ToggleHolder
import app.support.TutorialState
import app.support.TypedHandler
import app.support.VideoInfo
import app.support.WindowMetricsSource
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest
import java.io.File
import java.util.function.Supplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

/** Creates the app's own objects once, for the activities to share. */
class LauncherApplication : Application() {
    val scope = MainScope()
    lateinit var styleRepository: StyleRepository
    /** The current time for the home screen. */
    val clock: InstantClock = AppModule.VARIANT_ONE
    /** The home screen's window size and density. */
    val windowMetrics: WindowMetricsSource = AppModule.VARIANT_TWO
    /** Shows the notifications-broken dialog (AppModule.showAutostartDialog). */
    val notificationWarning = AppModule.VARIANT_THREE
    /** Held while that dialog is up, so that it shows once at a time. */
    val notificationWarningLock: AsyncLock = AppModule.VARIANT_THREE.createLock()
    val preferences by lazy { getSharedPreferences("launcher", MODE_PRIVATE) }

    // Sheets, haptics, tips, dialogs and settings of the launcher's screens.
    val sheets by lazy { ActionStore(this, Session()) }
    val haptics by lazy { Haptics(getSystemService(Vibrator::class.java)!!) }
    val votingResultsTip by lazy { StoreHolder(preferences) }
    val votingTip by lazy { TipHolder(preferences) }
    val discoverySurvey by lazy { SurveyHolder(preferences) }
    val mostUsedTutorial by lazy { TutorialState(preferences) }
    /** The tips shown on the home screen; each leaves the list when dismissed. */
    val tips = mutableListOf<RemoveAction>()
    val welcomeTip = RemoveAction(tips)
    val noFavorites = FavoritesDialogHost()
    val hideApps = HideAppsState()
    val samsungGesture = GestureState()
    val deepSearch = SearchState(true)
    val anycons = VideoInfo("Anycons")
    val proFeature = ProState(1)
    /** The launcher's own entry in the app list, as the tag editor edits it. */
    val launcherItem by lazy {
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
        styleRepository =
            StyleRepository(
                preferences,
                PreferencesProvider(preferences),
                scope,
                FontLoader(),
                FontRepository(this),
                StyleSink(),
                ErrorLogger(),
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

    /** The pro plans' prices from the backend, whose address is the app's setting backend_url. */
    suspend fun pricingOverview(request: PricingOverviewRequest): String =
        withContext(Dispatchers.IO) {
            val builder = HttpBuilder(preferences.getString("backend_url", null) ?: getString(R.string.backend_url))
            DispatchLambda(21, request).invoke(builder)
            builder.execute(services.httpEngine as HttpEngine)
        }

    /** Writes the settings to a backup file under files/backups and returns it. */
    fun writeBackup(): File {
        val file = File(filesDir, "backups/launcher.backup")
        Holder(null).run {
            file.parentFile!!.mkdirs()
            file.writeText(preferences.all.entries.joinToString("\n") { "${it.key}=${it.value}" })
            false
        }
        return file
    }
}
