package dralalio.launcher

import android.app.Application
import app.support.ErrorLogger
import app.support.FontLoader
import app.support.FontRepository
import app.support.PreferencesProvider
import app.support.StyleRepository
import app.support.StyleSink
import kotlinx.coroutines.MainScope

/** Creates the app's own objects once, for the activities to share. */
class LauncherApplication : Application() {
    val scope = MainScope()
    lateinit var styleRepository: StyleRepository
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
    }
}
