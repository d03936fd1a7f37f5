package app.support

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import dralalio.launcher.savesystem.Database

/** The icons kept in the database, by user serial, package and activity. */
class IconCache(@JvmField val database: Database) {
    /** Stores an icon's PNG bytes; className null stands for the whole app. */
    fun put(serial: Long, packageName: String, className: String?, icon: ByteArray) {
        DbTransactions.run(database, false, true) { conn: Database2 ->
            val db = conn.db
            val values = ContentValues()
            values.put("serial", serial)
            values.put("packageName", packageName)
            values.put("className", className)
            values.put("icon", icon)
            db.insert("icon_cache", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
