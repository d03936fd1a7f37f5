package dralalio.launcher

import android.app.Application
import app.support.ActivityEvents
import app.support.Analytics
import app.support.AppModule
import app.support.ConfigRepository
import app.support.EventBus
import app.support.ItemConfig
import app.support.ListenerRegistry
import app.support.LocationTracker
import app.support.TrackerHost
import dralalio.launcher.niagarald.LauncherModel
import dralalio.launcher.text.TextScaler
import app.support.AsyncLock
import app.support.ErrorLogger
import app.support.FontLoader
import app.support.FontRepository
import app.support.InstantClock
import app.support.PreferencesProvider
import app.support.StyleRepository
import app.support.StyleSink
import app.support.WindowMetricsSource
import kotlinx.coroutines.MainScope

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
    lateinit var services: AppServices
    lateinit var fontRepository: FontRepository
    /** The user's text size, forwarded from the "text_scale" setting. */
    val textScaler = TextScaler()
    lateinit var configRepository: ConfigRepository
    val eventBus = EventBus()
    val trackerHost = TrackerHost()
    lateinit var locationTracker: LocationTracker
    /** The home screen's window-layout listeners and stream. */
    val listenerRegistry = ListenerRegistry(windowMetrics)
    val activityEvents = ActivityEvents(listenerRegistry)
    val analytics = Analytics()
    val launcherModel = LauncherModel()

    override fun onCreate() {
        super.onCreate()
        services = AppServices(this)
        val preferences = getSharedPreferences("launcher", MODE_PRIVATE)
        fontRepository = FontRepository(this)
        styleRepository =
            StyleRepository(
                preferences,
                PreferencesProvider(preferences),
                scope,
                FontLoader(fontRepository),
                fontRepository,
                StyleSink(),
                ErrorLogger(),
            )
        Container.start(this)
        configRepository = ConfigRepository(preferences)
        configRepository.forward(scope, ItemConfig(TEXT_SCALE, 1f)) { _, value -> textScaler.setScaleFactor(value) }
        locationTracker = LocationTracker(this, preferences, trackerHost, eventBus, scope)
        locationTracker.start()
    }

    companion object {
        const val TEXT_SCALE = "text_scale"
    }
}
