package dralalio.launcher.theming

import android.content.Context
import app.support.ThemeCatalog
import app.support.ThemeLoader
import app.support.ThemeValue
import app.support.runOnIo
import java.io.File

/** The installed themes' files, under the app's files folder. */
class ThemeStorage(context: Context) {
    /**
     * The folder is not created here; while it does not exist, themeLazy gives null, and it checks
     * only once, at first use.
     */
    @JvmField val themesDir = File(context.filesDir, "themes")

    /** The loaded themes, or null when none was ever installed. */
    @JvmField val themeLazy: Lazy<ThemeValue?> = lazy { if (themesDir.isDirectory) ThemeValue(ThemeCatalog(themesDir)) else null }

    /** Deletes the theme files whose names are not in keep. */
    suspend fun deleteStale(keep: Set<String>) = ThemeLoader(this, keep, null, 2).runOnIo<Any?>()
}
