package dralalio.launcher.themes

import android.app.Activity
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.support.AppIconRequest
import app.support.AppState
import app.support.ColorIconLoader
import app.support.DrawableSource
import app.support.IconStyle
import app.support.CacheScopeBase
import app.support.HiddenAppItem
import app.support.ThemeLoader
import app.support.ThemeResult
import app.support.ThemesCompanion
import app.support.runOnIo
import dralalio.launcher.LauncherApplication
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.theming.ThemeStorage
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The Themes screen: the theme asked for (by key), and the apps the user hid. */
class ThemesActivity : Activity() {
    /**
     * Cancelled in onDestroy, which stops the hidden-app load, the theme row and any icon still
     * being rendered.
     */
    private val scope = MainScope()
    /**
     * Koin's global container; Koin must be started before this activity is created, or this
     * throws.
     */
    private val koin = GlobalContext.get()
    lateinit var list: LinearLayout
    val shownApps = mutableListOf<HiddenAppItem>()
    var hiddenAppTasks: List<Job> = emptyList()
    var theme: ThemeResult? = null

    fun getAppState(): AppState = (application as LauncherApplication).services.appState.load()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(list)
        // The loader runs as a suspend block on this scope, and the jobs it returns are kept in
        // hiddenAppTasks.
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            hiddenAppTasks = (ThemeLoader(this@ThemesActivity, null) as suspend CoroutineScope.() -> Any?)(this) as List<Job>
        }
        val key = intent.getStringExtra(EXTRA_THEME_KEY)
        scope.launch {
            val storage = ThemeStorage(this@ThemesActivity)
            val preferences = getSharedPreferences("launcher", MODE_PRIVATE)
            // The default is an empty set, so a missing key gives no null here.
            val inUse = preferences.getStringSet(KEY_THEME_FILES, emptySet())!!
            // deleteStale suspends until it is done, so stale files are gone before the theme is
            // read.
            storage.deleteStale(inUse)
            if (key != null) {
                // theme stays null until this load returns.
                theme = ThemeLoader(this@ThemesActivity, key, null).runOnIo()
                // The row shows the colour of the theme in use (CoroutineBlock 19).
                val swatch = koin.get<ColorIconLoader>().load(IconStyle(0, ThemeManager.COLORS[ThemeManager(this@ThemesActivity, preferences).themeIndex]))
                // Index 0 puts the theme row above any hidden-app rows already added; with no
                // readable entry the key itself is shown.
                list.addView(TextView(this@ThemesActivity).apply { text = theme?.entry?.read() ?: key; setCompoundDrawablesWithIntrinsicBounds(swatch, null, null, null) }, 0)
            }
        }
    }

    /** Adds one hidden app to the list, with its icon once rendered. */
    fun showHiddenApp(entry: CacheScopeBase) {
        // Only HiddenAppItem entries are expected; any other CacheScopeBase throws
        // ClassCastException here.
        val item = entry as HiddenAppItem
        shownApps += item
        val row = TextView(this).apply { text = item.displayName }
        list.addView(row)
        // Looked up on the calling thread; a package that is no longer installed gives null
        // instead of throwing.
        val icon = try { packageManager.getApplicationIcon(item.packageName) } catch (e: NameNotFoundException) { null }
        // The row shows its name at once and gets its icon when this block ends, unless scope is
        // cancelled first.
        scope.launch {
            // An app no longer installed shows its name's initial (CoroutineBlock 18).
            val drawn = if (icon == null) AppIconRequest(koin.get<DrawableSource>(), item.displayName.toString(), null, false).load(IconStyle(0xFF9E9E9E.toInt(), 0xFFFFFFFF.toInt())).first as Drawable
                else BitmapDrawable(resources, (application as LauncherApplication).services.icons.render(icon))
            row.setCompoundDrawablesWithIntrinsicBounds(drawn, null, null, null)
        }
    }

    override fun onDestroy() {
        // Stops every block still running on scope, so no icon or theme row is added after this.
        scope.cancel()
        super.onDestroy()
    }

    companion object : ThemesCompanion() {
        /**
         * Without this extra, only the hidden apps are listed.
         */
        const val EXTRA_THEME_KEY = "dralalio.launcher.extra.THEME_KEY"
        const val KEY_THEME_FILES = "dralalio.launcher.key.THEME_FILES"
    }
}
