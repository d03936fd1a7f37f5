package app.support

import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Room's DBUtil.performBlocking: runs a DAO body on a connection, in a transaction when asked. */
object DbTransactions {
    @JvmStatic
    fun run(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (Database2) -> Any?): Any? {
        val helper = database.openHelper
        val connection = Database2(if (readOnly) helper.readableDatabase else helper.writableDatabase)
        return if (inTransaction) database.runInTransaction(Callable { block(connection) }) else block(connection)
    }
}
