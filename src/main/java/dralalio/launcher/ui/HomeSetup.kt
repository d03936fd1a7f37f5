package dralalio.launcher.ui

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.graphics.Insets
import androidx.emoji2.text.EmojiCompatInitializer
import app.support.AppsChangedResult
import app.support.DeferredEmojiInit
import app.support.InsetValues
import app.support.InsetsBuilderImpl
import app.support.Invalidatable
import app.support.LifecycleSource
import app.support.ScaledGridSize
import app.support.SuspendedCall
import app.support.TaskRunnable
import app.support.WindowInsetsWrapper
import app.support.WindowMetrics
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.support.PageActionHandler

/**
 * The home screen's hooks: window insets, the deferred emoji load, the apps check, the page's
 * expand/collapse actions and the grid that follows the window size.
 */
class HomeSetup(private val activity: HomeActivity, private val root: View) : PageActionHandler, Invalidatable {
    private val app = activity.application as LauncherApplication
    var pageFlag = 0L
    var windowMetrics: WindowMetrics? = null
    var gridSize: ScaledGridSize = ScaledGridSize.EMPTY

    fun start() {
        root.setOnApplyWindowInsetsListener { view, insets -> applyInsets(view, insets) }
        val lifecycle = activity.lifecycle
        lifecycle.addObserver(DeferredEmojiInit(EmojiCompatInitializer(), LifecycleSource(lifecycle)))
        // Keys still queued when the home screen goes are stored then.
        app.scope.launch {
            suspendCancellableCoroutine<Any?> { lifecycle.addObserver(DeferredEmojiInit(SuspendedCall(it))) }
            // The flush only runs once the suspension above resumes; if app.scope is cancelled
            // first, it never runs.
            app.newAppKeys.flush()
        }
        root.accessibilityDelegate = PageActions()
        // The grid starts from the app's window metrics, then follows the home screen's layout.
        onWindowSize(WindowMetrics(app.windowMetrics.getScreenSize(activity), app.windowMetrics.getDensity(activity)))
        root.addOnLayoutChangeListener { view, left, top, right, bottom, _, _, _, _ ->
            onWindowSize(WindowMetrics(Rect(left, top, right, bottom), view.resources.displayMetrics.density))
        }
    }

    /** Pads the home screen for the system bars and hands on the insets without them. */
    fun applyInsets(view: View, insets: WindowInsets): WindowInsets {
        val wrapper = WindowInsetsWrapper.fromPlatform(view, insets)
        // Each side takes the larger of the two inset types: a left of 0 and 24 gives 24.
        val bars = Insets.max(wrapper.getInsets(0), wrapper.getInsets(1))
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        val builder = InsetsBuilderImpl(wrapper)
        // Both types are zeroed after padding, so children do not pad for the bars a second time.
        builder.setInsets(0, InsetValues(Insets.NONE))
        builder.setInsets(1, InsetValues(Insets.NONE))
        return builder.build().toWindowInsets()
    }

    /** A new window size lays out a new grid: a column per 80 dp, a row per 100 dp. */
    fun onWindowSize(metrics: WindowMetrics) {
        // Equal metrics return early, so layouts that keep the same size do not rebuild the grid.
        if (metrics == windowMetrics) return
        windowMetrics = metrics
        val rect = metrics.bounds.rect
        // toInt truncates: 1080 × 2200 px at density 2.625 is about 411 × 838 dp, which gives 5
        // columns and 8 rows.
        val grid = ScaledGridSize(metrics.density, (rect.width() / metrics.density / 80).toInt(), (rect.height() / metrics.density / 100).toInt())
        if (grid != gridSize) gridSize = grid
    }

    /** Compares the installed apps with the database, and queues the new ones' keys. */
    fun checkApps() {
        app.checkApps()
            .addOnSuccessListener(activity) { result ->
                val previous = app.lastAppsChange.get()
                // compareAndSet against the value just read: if another thread stored a change in
                // between, this result is dropped.
                app.lastAppsChange.compareAndSet(previous, result)
                // Keys are flattened component names, and the set drops duplicates.
                app.newAppKeys.addKeys((result as AppsChangedResult).upsertApps.map { it.componentName.flattenToString() }.toSet())
            }
            .addOnFailureListener(activity) { Log.e("Launcher", "Apps check failed", it) }
            .addOnCanceledListener(activity) { Log.i("Launcher", "Apps check cancelled") }
            .addOnCompleteListener(activity) { app.appsChecks++ }
    }

    override fun applyFlag(animate: Boolean, flag: Long) {
        pageFlag = flag
    }

    override fun invalidate() {
        root.invalidate()
    }

    /** Accessibility can expand and collapse the home page. */
    private inner class PageActions : View.AccessibilityDelegate() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (action != AccessibilityNodeInfo.ACTION_EXPAND && action != AccessibilityNodeInfo.ACTION_COLLAPSE) {
                return super.performAccessibilityAction(host, action, args)
            }
            // The value is taken before the first call, so the second call gets whether pageFlag
            // differs from it.
            val before = pageFlag
            TaskRunnable(0, this@HomeSetup, action == AccessibilityNodeInfo.ACTION_EXPAND).create()
            TaskRunnable(2, this@HomeSetup, before != pageFlag).create()
            // Expand and collapse are always reported as handled.
            return true
        }
    }
}
