package app.support

import androidx.sqlite.db.SupportSQLiteQuery
import dralalio.launcher.savesystem.Database

/** The AppEntry table's queries. */
class AppEntryDao(private val database: Database) {
    fun entries(query: SupportSQLiteQuery): List<AppEntry> =
        database.query(query).use { c ->
            val pkg = c.getColumnIndexOrThrow("packageName")
            val cls = c.getColumnIndexOrThrow("className")
            val user = c.getColumnIndexOrThrow("userId")
            val flags = c.getColumnIndexOrThrow("flags")
            val time = c.getColumnIndexOrThrow("timestamp")
            List(c.count) {
                c.moveToPosition(it)
                AppEntry(c.getString(pkg), c.getString(cls), c.getLong(user), c.getInt(flags), c.getLong(time))
            }
        }

    fun upsert(entries: List<AppEntry>) =
        database.runInTransaction {
            val db = database.openHelper.writableDatabase
            for (e in entries) {
                db.execSQL(
                    "INSERT OR REPLACE INTO `AppEntry` (packageName, className, userId, flags, timestamp) VALUES (?, ?, ?, ?, ?)",
                    arrayOf(e.packageName, e.className, e.userId, e.flags, e.timestamp),
                )
            }
        }

    fun delete(packageName: String, className: String, userId: Long) {
        database.openHelper.writableDatabase.execSQL(
            "DELETE FROM `AppEntry` WHERE packageName = ? AND className = ? AND userId = ?",
            arrayOf(packageName, className, userId),
        )
    }
}
