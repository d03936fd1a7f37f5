package app.support

/** Reads item key's CustomIcon row on a database connection. */
class EntryLookup(private val key: Int) : (Database2) -> Entry {
    override fun invoke(connection: Database2): Entry =
        connection.db.query("SELECT item_type, source_ippn FROM CustomIcon WHERE item_id = ?", arrayOf<Any?>(key)).use {
            // Without a row the entry has type 0 and no source; use closes the cursor.
            if (it.moveToFirst()) Entry(key, it.getInt(0), it.getString(1)) else Entry(key, 0, null)
        }
}
