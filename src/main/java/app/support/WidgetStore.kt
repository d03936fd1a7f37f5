package app.support

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The DAO of the Widget table; each body is a SwitchingAction case, run off the main thread. */
class WidgetStore(@JvmField val database: Database) {
    @Suppress("UNCHECKED_CAST")
    suspend fun all(): List<WidgetEntity> =
        withContext(Dispatchers.IO) { DbTransactions.run(database, true, false, SwitchingAction(this@WidgetStore)) as List<WidgetEntity> }

    suspend fun deleteAll() {
        withContext(Dispatchers.IO) { DbTransactions.run(database, false, true, SwitchingAction(17)) }
    }

    /** The widgets as JSON objects, for the debug report. */
    suspend fun debugDump(): List<String> = all().map { SwitchingAction(19).invoke(it) as String }
}
