package app.support

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The DAO of the Shortcut and Purchase tables; each query is one ShortcutTask body. */
class DatabaseAccess(database: Database) : ShortcutDao(database) {
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(task: Int, write: Boolean = false): T =
        withContext(Dispatchers.IO) { DbTransactions.run(database, !write, write, ShortcutTask(this@DatabaseAccess, task)) as T }

    suspend fun deleteAllShortcuts(): Unit = run(-1, write = true)

    suspend fun shortcutStamps(): List<ShortcutStamp> = run(28)

    suspend fun flaggedShortcuts(): List<ShortcutRecord> = run(27)

    suspend fun shortcutsInOrder(): List<ShortcutRecord> = run(26)

    suspend fun shortcutIds(): List<Int> = run(25)

    suspend fun allShortcuts(): List<ShortcutRecord> = run(24)

    suspend fun flaggedSummaries(): List<ShortcutSummary> = run(23)

    suspend fun deleteAllPurchases(): Unit = run(8, write = true)

    suspend fun purchases(): List<Purchase> = run(7)

    /** The same load as purchases(), for callers on a background thread already. */
    @Suppress("UNCHECKED_CAST")
    fun purchasesBlocking(): List<Purchase> = DbTransactions.run(database, true, false, ShortcutTask(this, 6)) as List<Purchase>
}
