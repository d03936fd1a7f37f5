package app.support

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room's DBUtil.performSuspending: runs block on a connection off the main thread (DbTransactions). */
@Suppress("UNCHECKED_CAST")
suspend fun <R> queryDatabase(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (Database2) -> R): R =
    withContext(Dispatchers.IO) { DbTransactions.run(database, readOnly, inTransaction, block) as R }

/** The same call, under the name the writers use. */
suspend fun <R> updateDatabase(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (Database2) -> R): R =
    queryDatabase(database, readOnly, inTransaction, block)
