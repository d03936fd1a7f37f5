package app.support

import android.content.ComponentName
import android.content.ContentValues
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The launcher items in the database; the app's settings are its preferences. */
class ItemRepository(
    private val dao: ItemDao,
    preferences: SharedPreferences,
    private val users: UserManager? = null,
) : ItemStore, DrawableFetcher, SharedPreferences by preferences {
    /**
     * Name-to-id lookups go through the same dao as this repository's own queries.
     */
    private val ids = ItemIdLookup(dao)

    private fun query(sql: String, args: Array<Any>): List<ItemRecord> =
        @Suppress("UNCHECKED_CAST")
        (DbTransactions.run(dao.database, true, false) { conn: Database2 ->
            conn.db.query(sql, args).use { c ->
                val list = ArrayList<ItemRecord>()
                // Columns are read by position, so every SELECT must list id, name, packageName,
                // userSerial in that order.
                while (c.moveToNext()) list.add(ItemRecord(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)))
                list
            }
        } as List<ItemRecord>)

    override fun findItems(key: PackageUserKey, includeHidden: Boolean): List<ItemRecord> {
        // Without a UserManager there is no serial to match, so nothing is found.
        val serial = users?.getSerialNumberForUser(key.user) ?: return emptyList()
        return query("SELECT id, name, packageName, userSerial FROM item WHERE packageName = ? AND userSerial = ?", arrayOf(key.packageName, serial))
    }

    /**
     * One query per reference; a ref that names no row adds nothing, and a non-ItemRef throws.
     */
    override fun resolveItems(refs: List<*>, includeHidden: Boolean): List<ItemRecord> =
        refs.flatMap { query("SELECT id, name, packageName, userSerial FROM item WHERE id = ?", arrayOf((it as ItemRef).id)) }

    /** The items of the request's app and user. */
    fun load(request: CacheRequest): List<ItemRecord> =
        query("SELECT id, name, packageName, userSerial FROM item WHERE packageName = ? AND userSerial = ? ORDER BY id",
            arrayOf(request.entry.packageName, request.entry.userId))

    /** Stores the item (replacing one of the same name) and returns its row id; label, when given, is kept as its name. */
    fun save(key: ItemKey, label: String?): Long =
        DbTransactions.run(dao.database, false, true) { conn: Database2 ->
            val db = conn.db
            val values = ContentValues()
            values.put("name", label ?: key.name)
            values.put("packageName", key.packageName)
            values.put("userSerial", key.userSerial)
            // On a constraint clash SQLite's REPLACE deletes the old row and inserts a new one.
            db.insert("item", SQLiteDatabase.CONFLICT_REPLACE, values)
        } as Long

    /** The item of the request's activity (by component name): its id by name (LauncherBackgroundTask 29), else, when createIfMissing, stored now (28). */
    override suspend fun fetch(request: LoadRequest, createIfMissing: Boolean): Any? = withContext(Dispatchers.IO) {
        val entry = request.entry
        // Items are keyed by the flattened component, e.g. "com.example/com.example.Main".
        val name = ComponentName(entry.packageName, entry.className).flattenToString()
        // 0 counts as not found, like a missing row; null (a failed lookup) also falls through to
        // creating the item.
        val id = ids.idOf(name)?.takeIf { it != 0L }
            ?: if (createIfMissing) ItemHolder(this@ItemRepository).save(ItemKey(name, entry.packageName, entry.userId)) else null
        // With no id and no creation the result is null rather than a record.
        id?.let { ItemRecord(it, name, entry.packageName, entry.userId) }
    }
}
