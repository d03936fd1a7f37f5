package dralalio.launcher.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.pm.LauncherApps
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutInfo
import android.os.Process
import android.os.UserManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.support.AppEntry
import app.support.AppItem
import app.support.AppsRepository
import app.support.CacheRequest
import app.support.ItemKey
import app.support.ItemLocation
import app.support.ItemRecord
import app.support.ListEntry
import app.support.ListState
import app.support.ListViewModel
import app.support.LoadRequest
import app.support.LocationStoreImpl
import app.support.PackageUserKey
import app.support.ShortcutKey
import app.support.ShortcutQuery
import app.support.ShortcutSource
import app.support.launchableActivities
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.shortcut.ShortcutCreationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The home list's work on its app rows: a row's text (the label, a badge when the app is also in
 * the work profile, the app's stored shortcuts), the rows kept as apps come and go, the launcher
 * item that sits at a row's place, and the long press that lists an app's shortcuts.
 */
class HomeListItems(private val activity: Activity) {
    private val koin = GlobalContext.get()
    private val apps = koin.get<AppsRepository>()
    private val locations = apps.locationStore as LocationStoreImpl
    private val services = (activity.application as LauncherApplication).launcherServices
    private val user = Process.myUserHandle()
    /**
     * The serial of the current user, stored in every entry and item key built here, so rows and
     * items stay tied to this profile.
     */
    private val serial = activity.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(user)

    /**
     * Names of activities already listed. Pruning to the launchable ones lets an app that is
     * removed and later reinstalled count as new again.
     */
    private val known = HashSet<String>()
    private val model = ListViewModel(ListState(emptyList<AppRow>()))

    /** A row of the list: the same row as another of the same activity. */
    class AppRow(@JvmField val info: ResolveInfo) : ListEntry {
        val name: String get() = info.activityInfo.packageName + "/" + info.activityInfo.name

        override fun isSameAs(other: ListEntry) = other is AppRow && other.name == name
    }

    /**
     * The rows to show instead of shown, or null when they stay the same (CoroutineBlock 12): the
     * shown apps still launchable, in their order, then those not listed before.
     */
    fun refresh(shown: List<ResolveInfo>): List<ResolveInfo>? {
        val now = activity.packageManager.launchableActivities().map(::AppRow)
        val names = now.map { it.name }.toSet()
        known.retainAll(names)
        // known.add is true only for a name not yet known, so each new app is appended once, in
        // launchableActivities order. Shown rows that are no longer launchable drop out.
        model.state = ListState(shown.map(::AppRow).filter { it.name in names } + now.filter { known.add(it.name) })
        // rebuild gives null when the rows match the shown ones, and then nothing is redrawn.
        val rebuilt = model.rebuild(shown.map(::AppRow)) as Pair<*, *>? ?: return null
        return (rebuilt.first as List<*>).map { (it as AppRow).info }
    }

    private fun entry(info: ResolveInfo) = AppEntry(info.activityInfo.packageName, info.activityInfo.name, serial, 0, 0)

    private fun at(position: Int) = ItemLocation(0, position, false)

    /** The app's stored launcher item (LauncherBackgroundTask 20), or null. */
    private fun item(info: ResolveInfo) = services.storeHolder.items(CacheRequest(entry(info))).firstOrNull()

    /** The row's text, for a row now at position: the badge from CoroutineBlock 2, the shortcuts from LauncherBackgroundTask 21. */
    fun text(info: ResolveInfo, position: Int): String {
        // Each call places the app's stored item at the row's current position, so locations
        // follow the rows as they are drawn.
        locations.place(at(position), item(info))
        val work = if (apps.isInWorkProfile(AppItem(PackageUserKey(info.activityInfo.packageName, user)))) " " + activity.getString(R.string.home_list_work) else ""
        // Each shortcut label goes on its own line, indented four spaces, e.g. "Mail Work\n
        // Compose".
        return info.loadLabel(activity.packageManager).toString() + work +
            services.storeHolder.shortcuts(LoadRequest(entry(info))).joinToString("") { "\n    " + it.label }
    }

    /**
     * A row dropped at to takes its item there, and what sat there (CoroutineBlock 3) takes the place
     * the row left; an app without an item gets one stored (LauncherBackgroundTask 28) to sit there.
     */
    fun drop(info: ResolveInfo, from: Int, to: Int) {
        // Read before anything is placed, since the next line overwrites from.
        val moved = apps.itemAt(at(from))
        // at(to) is read before moved is placed there. If to was empty, from is left empty.
        locations.place(at(from), apps.itemAt(at(to)))
        locations.place(at(to), moved)
        // Only an app without an item gets one stored.
        if (moved != null) return
        val a = info.activityInfo
        val name = ComponentName(a.packageName, a.name).flattenToString()
        (activity as ComponentActivity).lifecycleScope.launch {
            val id = withContext(Dispatchers.IO) { services.itemHolder.save(ItemKey(name, a.packageName, serial)) }
            // Placed only if the spot is still empty after the save, so an item dropped there
            // meanwhile is kept.
            if (apps.itemAt(at(to)) == null) locations.place(at(to), ItemRecord(id, name, a.packageName, serial))
        }
    }

    /**
     * A long press lists the app's shortcuts: those LauncherApps gives (CoroutineBlock 25), then the stored ones (LauncherBackgroundTask 26),
     * under the app's plain icon (body 17); a tap on a stored one starts it.
     */
    fun showShortcuts(info: ResolveInfo) {
        val given = koin.get<ShortcutSource>().load(ShortcutQuery(info.activityInfo.packageName, user)).map { (it as ShortcutInfo).shortLabel.toString() }
        val stored = services.shortcutLoader.cached(CacheRequest(entry(info)))
        // Given labels come first. A tap at which maps to stored[which - given.size]; e.g. with 2
        // given, a tap at 3 starts stored[1]. Taps on given ones give a negative index, and
        // getOrNull does nothing.
        AlertDialog.Builder(activity).setTitle(info.loadLabel(activity.packageManager)).setIcon(services.appInfoSource.icon(entry(info)))
            .setItems((given + stored.map { it.label }).toTypedArray()) { _, which -> stored.getOrNull(which - given.size)?.let { start(it.key) } }.show()
    }

    /** Starts a stored shortcut that is still stored (LauncherBackgroundTask 27); one gone meanwhile is left. */
    private fun start(key: ShortcutKey) {
        // A shortcut no longer stored throws, and the tap is dropped.
        val shortcut = try { services.shortcutLoader.shortcut(key).key } catch (e: ShortcutCreationException) { return }
        val users = activity.getSystemService(UserManager::class.java)!!
        // The user is found again from the stored serial, so a shortcut of another profile starts
        // in that profile.
        activity.getSystemService(LauncherApps::class.java)!!.startShortcut(shortcut.packageName, shortcut.shortcutId, null, null, users.getUserForSerialNumber(shortcut.userSerial))
    }
}
