package app.support

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One prepared statement: bind its arguments, then step through its rows. A statement that is not
 * a SELECT runs at its first step. Columns are numbered from 0, arguments from 1.
 */
class QueryCursor(private val db: SupportSQLiteDatabase, private val sql: String) {
    /**
     * One slot per '?': "a = ? AND b = ?" gives two.
     */
    private val args = arrayOfNulls<Any?>(sql.count { it == '?' })
    private var cursor: Cursor? = null
    private val isSelect = sql.trimStart().startsWith("SELECT", ignoreCase = true)

    /**
     * Queries once, at the first read, with the args bound by then; later binds are ignored.
     */
    private fun rows(): Cursor = cursor ?: db.query(SimpleSQLiteQuery(sql, args)).also { cursor = it }

    fun bindInt(index: Int, value: Int) {
        args[index - 1] = value
    }

    fun moveToNext(): Boolean {
        if (isSelect) return rows().moveToNext()
        // Each step reruns it; it never yields rows.
        db.execSQL(sql, args)
        return false
    }

    fun step() = moveToNext()

    fun getText(column: Int): String? = rows().getString(column)

    fun columnIndexOrThrow(name: String) = rows().getColumnIndexOrThrow(name)

    fun isNull(column: Int) = rows().isNull(column)

    fun getLong(column: Int) = rows().getLong(column)

    fun getString(column: Int): String = rows().getString(column)

    fun getBlob(column: Int): ByteArray = rows().getBlob(column)

    fun close() {
        cursor?.close()
    }
}
