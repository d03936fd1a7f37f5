package app.support

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * One change to an item's entry in the EntryStore: kind 0 is a launch; made with an entry, it
 * writes that entry's CustomIcon row on a database connection.
 */
class EntryUpdate(val item: LaunchableItem?, val kind: Int, private val entry: Entry? = null) : (Database2) -> Unit {
    /**
     * The store is not kept; updates made this way have kind 1 and no item.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(store: EntryStore, entry: Entry) : this(null, 1, entry)

    override fun invoke(connection: Database2) {
        val values = ContentValues()
        // Launch updates carry no entry and throw NullPointerException here.
        values.put("item_id", entry!!.key)
        values.put("item_type", entry.type)
        values.put("source_ippn", entry.source)
        connection.db.insert("CustomIcon", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
