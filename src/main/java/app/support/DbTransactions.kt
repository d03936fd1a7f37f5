package app.support

import androidx.room.RoomDatabase

/**
 * Room's DBUtil.performBlocking: runs a DAO body on a connection, in a transaction when asked, to
 * its end even on an interrupted thread (LauncherBackgroundTask body 23 runs it).
 */
object DbTransactions {
    /**
     * The DbBlock is built with no completion continuation, and its value is returned as it is.
     */
    @JvmStatic
    fun run(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (Database2) -> Any?): Any? =
        BackgroundTasks.runDirect(LauncherBackgroundTask(DbBlock(database, readOnly, inTransaction, block, null), null))
}
