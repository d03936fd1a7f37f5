package app.support

import android.content.ComponentName
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The DAO of the Widget table; each body is a SwitchingAction case, run off the main thread. */
class WidgetStore(@JvmField val database: Database) {
    /**
     * Both calls switch to Dispatchers.IO, so they can be called from the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun all(): List<WidgetEntity> =
        withContext(Dispatchers.IO) { DbTransactions.run(database, true, false, SwitchingAction(this@WidgetStore)) as List<WidgetEntity> }

    suspend fun deleteAll() {
        withContext(Dispatchers.IO) { DbTransactions.run(database, false, true, SwitchingAction(17)) }
    }

    /** Keeps a widget placed on the home screen; its normalized label is the label in lower case (SwitchingAction 9). */
    suspend fun add(widgetId: Int, provider: ComponentName, label: String) = withContext(Dispatchers.IO) {
        // Every new row gets user 0, width 100, height 0, and zero flags and alignment. The time
        // stamp is the insert time in epoch ms. Bound arguments keep quotes in a label from
        // breaking the statement.
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO Widget (package_name, class_name, user, time_stamp, widget_id, label, normalized_label, width, height, flags, alignment) " +
                "VALUES (?, ?, 0, ?, ?, ?, ?, 100, 0, 0, 0)",
            arrayOf<Any?>(provider.packageName, provider.className, System.currentTimeMillis(), widgetId, label, SwitchingAction(9).invoke(label)),
        )
    }

    /** The widgets as JSON objects, for the debug report. */
    suspend fun debugDump(): List<String> = all().map { SwitchingAction(19).invoke(it) as String }
}
