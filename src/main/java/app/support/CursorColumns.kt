package app.support

object CursorColumns {
    /**
     * The index of a result column. As in Room's generated reads (getColumnIndexOrThrow), a missing
     * column fails here, naming it, rather than later at a read of column -1.
     */
    @JvmStatic
    fun getColumnIndex(cursor: QueryCursor, name: String): Int = cursor.columnIndexOrThrow(name)

    /**
     * Same as getColumnIndex: a missing column throws rather than giving -1.
     */
    @JvmStatic
    fun indexOrThrow(cursor: QueryCursor, name: String): Int = cursor.columnIndexOrThrow(name)
}
