package app.support

import androidx.sqlite.db.SupportSQLiteDatabase

/** A connection to the app's database, on which the DAO bodies prepare their statements. */
class Database2(@JvmField val db: SupportSQLiteDatabase) {
    fun query(sql: String) = QueryCursor(db, sql)

    fun prepare(sql: String) = QueryCursor(db, sql)
}
