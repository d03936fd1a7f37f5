package app.support

import android.os.UserHandle
import android.os.UserManager
import androidx.sqlite.db.SupportSQLiteQuery
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's Room database as the components receive it, with the icon cache and profile ids. */
class LauncherDb(@JvmField val database: Database, private val userManager: UserManager) {
    /**
     * A plain HashSet, so it is not thread-safe, and it starts empty on every app start.
     */
    private val iconKeys: MutableSet<ComponentKey> = HashSet()

    /** The components whose icons are cached (stored since the app started). */
    fun iconCache(): MutableSet<ComponentKey> = iconKeys

    /**
     * Profiles are stored by their serial number, not by their UserHandle.
     */
    fun userId(user: UserHandle): Long = userManager.getSerialNumberForUser(user)

    /** Runs task in one transaction: its writes all stay, or none do when it throws. */
    @Suppress("UNCHECKED_CAST")
    fun <T> runInTransaction(task: CallableTask<T>): T = DbTransactions.run(database, false, true, DispatchLambda(13, task)) as T

    /**
     * The pools live in the companion, so every LauncherDb shares them.
     */
    companion object {
        /** The database's connections: one writer, four readers, 30 s to get one. */
        @JvmField val pools = ConnectionPools(4, 30_000L)

        /** Runs the query the block makes on a pooled connection, in a transaction if asked. */
        suspend fun queryEntries(
            database: Database,
            readOnly: Boolean,
            inTransaction: Boolean,
            block: () -> SupportSQLiteQuery,
        ): List<AppEntry> =
            withContext(Dispatchers.IO) {
                // Acquired before any database work and released in finally, even when the query
                // throws.
                val pool = pools.acquire(readOnly)
                try {
                    val dao = database.appEntries()
                    // With inTransaction set, building the query and reading it both run inside
                    // the transaction.
                    if (inTransaction) database.runInTransaction<List<AppEntry>> { dao.entries(block()) } else dao.entries(block())
                } finally {
                    pool.release()
                }
            }
    }
}
