package app.support

import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import dralalio.launcher.shortcut.ShortcutCreationException
import kotlinx.coroutines.runBlocking

/** Loads the stored shortcuts. */
class ShortcutLoader(@JvmField val shortcutDao: DatabaseAccess, @JvmField val shortcutFactory: ShortcutFactory) {
    /** The stored shortcuts of the request's app and user, in display order (the DAO's ShortcutTask 26). */
    fun loadAll(request: LoadRequest): List<ShortcutItem> = runBlocking { shortcutDao.shortcutsInOrder() }
        .filter { it.packageName == request.entry.packageName && it.user == request.entry.userId }.map(shortcutFactory::create)

    /** The cached shortcuts for a request (LauncherBackgroundTask body 26). */
    fun cached(request: CacheRequest): List<ShortcutItem> = BackgroundTasks.run(LauncherBackgroundTask(this, request, null, 26))

    /** One stored shortcut (body 27); throws ShortcutCreationException when it can't be had. */
    @Throws(ShortcutCreationException::class)
    fun shortcut(key: ShortcutKey): ShortcutItem = BackgroundTasks.run(LauncherBackgroundTask(this, key, null, 27))

    companion object {
        /** An app's dynamic, manifest and pinned shortcuts from LauncherApps; pinnedOnly keeps the pinned ones. mask is the defaulted-argument mask. */
        @JvmStatic
        fun load(source: ShortcutSource, query: ShortcutQuery, pinnedOnly: Boolean, unused: Any?, mask: Int): List<ShortcutInfo> {
            val flags =
                if (pinnedOnly) LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
                else LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or
                    LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
            val q = LauncherApps.ShortcutQuery().setPackage(query.packageName).setQueryFlags(flags)
            return source.launcherApps.getShortcuts(q, query.user) ?: emptyList()
        }
    }
}
