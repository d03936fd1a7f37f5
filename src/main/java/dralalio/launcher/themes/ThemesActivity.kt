package dralalio.launcher.themes

import android.app.Activity
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.support.AppState
import app.support.CacheScopeBase
import app.support.HiddenAppItem
import app.support.ThemeLoader
import app.support.ThemeResult
import app.support.ThemesCompanion
import app.support.runOnIo
import dralalio.launcher.LauncherApplication
import dralalio.launcher.theming.ThemeStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The Themes screen: the theme asked for (by key), and the apps the user hid. */
class ThemesActivity : Activity() {
    private val scope = MainScope()
    lateinit var list: LinearLayout
    val shownApps = mutableListOf<HiddenAppItem>()
    var hiddenAppTasks: List<Job> = emptyList()
    var theme: ThemeResult? = null

    fun getAppState(): AppState = (application as LauncherApplication).services.appState.load()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(list)
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            hiddenAppTasks = (ThemeLoader(this@ThemesActivity, null) as suspend CoroutineScope.() -> Any?)(this) as List<Job>
        }
        val key = intent.getStringExtra(EXTRA_THEME_KEY)
        scope.launch {
            val storage = ThemeStorage(this@ThemesActivity)
            val inUse = getSharedPreferences("launcher", MODE_PRIVATE).getStringSet(KEY_THEME_FILES, emptySet())!!
            storage.deleteStale(inUse)
            if (key != null) {
                theme = ThemeLoader(this@ThemesActivity, key, null).runOnIo()
                list.addView(TextView(this@ThemesActivity).apply { text = theme?.entry?.read() ?: key }, 0)
            }
        }
    }

    /** Adds one hidden app to the list, with its icon once rendered. */
    fun showHiddenApp(entry: CacheScopeBase) {
        val item = entry as HiddenAppItem
        shownApps += item
        val row = TextView(this).apply { text = item.displayName }
        list.addView(row)
        val icon = try { packageManager.getApplicationIcon(item.packageName) } catch (e: NameNotFoundException) { return }
        scope.launch {
            val bitmap = (application as LauncherApplication).services.icons.render(icon)
            row.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, bitmap), null, null, null)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object : ThemesCompanion() {
        const val EXTRA_THEME_KEY = "dralalio.launcher.extra.THEME_KEY"
        const val KEY_THEME_FILES = "dralalio.launcher.key.THEME_FILES"
    }
}
