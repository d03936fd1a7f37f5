package app.support

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The DAO of the Shortcut and Purchase tables; each query is one ShortcutTask body. */
class DatabaseAccess(database: Database) : ShortcutDao(database) {
    /**
     * Runs on the IO dispatcher; a task is a read unless write is set.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(task: Int, write: Boolean = false): T =
        withContext(Dispatchers.IO) { DbTransactions.run(database, !write, write, ShortcutTask(this@DatabaseAccess, task)) as T }

    /** Keeps a shortcut pinned from another app as a type-0 row, its label normalized as the Widget rows' are (SwitchingAction 9). */
    suspend fun addShortcut(shortcut: PinnedShortcut) {
        val info = shortcut.info
        val label = info.shortLabel.toString()
        val values = ContentValues().apply {
            put("package_name", info.`package`)
            // A shortcut with no activity leaves class_name null.
            put("class_name", info.activity?.className)
            put("user", shortcut.userSerial)
            put("shortcut_id", info.id)
            // An empty launch_intents, and zero in each of the listed columns, is how a
            // pinned-shortcut row starts.
            put("launch_intents", "")
            // Null categories are stored as an empty string, not null.
            put("categories", info.categories?.joinToString(",") ?: "")
            put("label", label)
            put("normalized_label", SwitchingAction(9).invoke(label) as String)
            // The section is the first character in upper case; an empty label gives an empty
            // section.
            put("section_label", label.take(1).uppercase())
            put("long_label", info.longLabel?.toString())
            put("time_stamp", info.lastChangedTimestamp)
            put("rank", info.rank)
            for (column in listOf("flags", "type", "fallback_app_id", "app_id", "usage", "original_icon_color", "icon_color")) put(column, 0)
        }
        // With CONFLICT_ABORT a conflicting shortcut never replaces the stored row.
        withContext(Dispatchers.IO) { DbTransactions.run(database, false, true) { it.db.insert("Shortcut", SQLiteDatabase.CONFLICT_ABORT, values) } }
    }

    /**
     * Task 26 is a read.
     */
    suspend fun shortcutsInOrder(): List<ShortcutRecord> = run(26)

    /**
     * Task 8 deletes, so it runs with write set.
     */
    suspend fun deleteAllPurchases(): Unit = run(8, write = true)

    suspend fun purchases(): List<Purchase> = run(7)

    /** Keeps a purchase the store confirmed, so that the next start finds it. */
    suspend fun addPurchase(purchase: Purchase) {
        val values = ContentValues().apply {
            put("purchase_token", purchase.purchaseToken)
            put("sku", purchase.sku)
            put("purchase_time", purchase.purchaseTime)
            put("order_id", purchase.orderId)
            put("jwt", purchase.jwt)
            put("flags", purchase.flags)
        }
        // With CONFLICT_REPLACE a purchase that conflicts with a stored row replaces it instead of
        // failing.
        withContext(Dispatchers.IO) { DbTransactions.run(database, false, true) { it.db.insert("Purchase", SQLiteDatabase.CONFLICT_REPLACE, values) } }
    }
}
