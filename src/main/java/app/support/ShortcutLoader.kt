package app.support

import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import dralalio.launcher.shortcut.ShortcutCreationException

/** Loads the stored shortcuts. */
class ShortcutLoader(@JvmField val shortcutDao: ShortcutDao, @JvmField val shortcutFactory: ShortcutFactory) {
    /** All stored shortcuts of the request's app and user. */
    fun loadAll(request: LoadRequest): List<ShortcutItem> =
        @Suppress("UNCHECKED_CAST")
        (DbTransactions.run(shortcutDao.database, true, false) { conn: Database2 ->
            val db = conn.db
            db.query("SELECT package_name, user, shortcut_id, label FROM Shortcut WHERE package_name = ? AND user = ? ORDER BY id",
                arrayOf<Any>(request.entry.packageName, request.entry.userId)).use { c ->
                val list = ArrayList<ShortcutItem>()
                while (c.moveToNext()) list.add(ShortcutItem(ShortcutKey(c.getString(0), c.getString(2), c.getLong(1)), c.getString(3)))
                list
            }
        } as List<ShortcutItem>)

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
