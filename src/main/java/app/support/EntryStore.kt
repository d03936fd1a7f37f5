package app.support

import android.content.SharedPreferences
import androidx.core.content.edit
import dralalio.launcher.savesystem.Database
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The launch count of each item, kept in the app's preferences; the items' CustomIcon rows are in the app's database. */
class EntryStore(private val preferences: SharedPreferences) {
    /**
     * Fetched from Koin on every read, never kept here.
     */
    val database: Database get() = GlobalContext.get().get()

    /**
     * An item never launched counts 0; keys are PREFIX plus itemId.
     */
    fun launchCount(itemId: String) = preferences.getInt(PREFIX + itemId, 0)

    /** Stores update (kind is the caller's merged-lambda index): one more launch of its item. */
    @Suppress("UNUSED_PARAMETER")
    fun update(kind: Int, update: EntryUpdate, cont: Any?): Any? = suspendCall(cont) {
        withContext(Dispatchers.IO) {
            val id = update.item!!.itemId
            // Read and increment under this store's lock, so concurrent launches through it each
            // count; commit writes at once, here off the main thread.
            synchronized(this@EntryStore) { preferences.edit(commit = true) { putInt(PREFIX + id, launchCount(id) + 1) } }
        }
    }

    companion object {
        const val PREFIX = "launch_count."
    }
}
