package dralalio.launcher

import android.app.Application
import app.support.AppModule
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

    override fun onCreate() {
        super.onCreate()
        services = AppServices(this)
        val preferences = getSharedPreferences("launcher", MODE_PRIVATE)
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
        Container.start(this)
    }
}
