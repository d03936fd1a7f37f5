package dralalio.launcher.ui

import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.support.AppEntry
import app.support.IconRowHolder
import app.support.PreferencesProvider
import app.support.SettingsObserver
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * How the home list shows its apps: each with its icon, its label coloured from the icon as the
 * dock's are and sized by the text_scale setting; apps whose entries are not ready yet are dimmed.
 * Every setting change shows the rows again.
 */
class HomeListRows(private val activity: HomeActivity, private val refresh: Runnable) {
    private val app = activity.application as LauncherApplication
    private var pending = emptySet<String>()

    init {
        val provider = GlobalContext.get().get<PreferencesProvider>()
        // Any setting change triggers a full refresh of the rows.
        val observer = SettingsObserver { refresh.run() }
        provider.observe(observer)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Forgetting the observer on destroy stops the provider from refreshing rows of a
            // destroyed activity.
            override fun onDestroy(owner: LifecycleOwner) = provider.forget(observer)
        })
    }

    /** Finds, for each category of the listed apps, those whose entries are not ready. */
    fun markPending(apps: List<ResolveInfo>) = activity.lifecycleScope.launch {
        // Apps with an undefined category are never looked up, so they are never dimmed.
        val categories = apps.map { it.activityInfo.applicationInfo.category }.filter { it != ApplicationInfo.CATEGORY_UNDEFINED }.toSet()
        // The whole set is replaced, keyed by package name, so every activity of a pending package
        // is dimmed.
        pending = categories.flatMap { app.pendingApps(it) }.map { it.entry.packageName }.toSet()
        refresh.run()
    }

    fun bind(info: ResolveInfo, row: IconRowHolder) {
        val activityInfo = info.activityInfo
        val icon = app.launcherServices.packageHolder.icon(AppEntry(activityInfo.packageName, activityInfo.name, 0, 0, 0))
        val size = (40 * activity.resources.displayMetrics.density).toInt()
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set
        // first. At 40dp and density 2.0 that is 80 by 80 px.
        icon.setBounds(0, 0, size, size)
        row.label.setCompoundDrawablesRelative(icon, null, null, null)
        // Sizes are in sp: a text_scale of 1.5 gives 30.
        row.label.textSize = 20 * app.preferences.getFloat(LauncherApplication.TEXT_SCALE, 1f)
        row.root.alpha = if (activityInfo.packageName in pending) 0.5f else 1f
        activity.colorRowLabel(icon, row)
    }
}
