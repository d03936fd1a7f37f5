package app.support

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** Every column. */
const val ALL = "*"

/** Queries of the app-entry table. */
class AppEntryQuery {
    fun select(columns: String): SupportSQLiteQuery = SimpleSQLiteQuery("SELECT $columns FROM `AppEntry`")
}
