package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The icon that the pack packConfig selects draws for the app packages (the pack's drawable named
 * after that package), as a coroutine body; onProgress hears the drawable's name once found.
 */
class WallpaperCoroutine(private val packConfig: IconPackConfig, private val packages: String, private val onProgress: Callback) :
    suspend (CoroutineScope) -> Drawable? {
    override suspend fun invoke(scope: CoroutineScope): Drawable? {
        // Throws when Koin isn't started or the registered Context isn't a LauncherApplication.
        val app = GlobalContext.get().get<Context>() as LauncherApplication
        val name = DrawableRepository.iconName(packages)
        // onProgress runs only when a drawable was found; otherwise null passes through.
        return app.drawableRepository.loadDrawable(app, packConfig, name, false)?.also { onProgress.invoke(name) }
    }
}
