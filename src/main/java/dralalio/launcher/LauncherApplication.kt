package dralalio.launcher

import android.app.Application
import app.support.CommandStore
import app.support.DrawableRepository
import app.support.AppModule
import app.support.AsyncLock
import app.support.ErrorLogger
import app.support.IconPackConfig
import app.support.LauncherIconLoader
import dralalio.launcher.theming.ThemeController
import app.support.FontLoader
import app.support.FontRepository
import app.support.IconPalette
import app.support.InfoDialogs
import app.support.IconTheme
import app.support.InstantClock
import app.support.PreferencesProvider
import app.support.StyleRepository
import app.support.StyleSink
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
        commandStore = CommandStore(preferences)
        iconPackConfig = IconPackConfig(preferences)
        drawableRepository = DrawableRepository(this, iconPackConfig)
        themeController = ThemeController(this)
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
        Container.start(this)
    }
}
