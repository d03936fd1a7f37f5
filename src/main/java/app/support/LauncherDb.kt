package app.support

import dralalio.launcher.savesystem.Database

/** The app's Room database as the components receive it. */
class LauncherDb(@JvmField val database: Database) {
    /** Runs task in one transaction: its writes all stay, or none do when it throws. */
    @Suppress("UNCHECKED_CAST")
    fun <T> runInTransaction(task: CallableTask<T>): T = DbTransactions.run(database, false, true, DispatchLambda(13, task)) as T
}
