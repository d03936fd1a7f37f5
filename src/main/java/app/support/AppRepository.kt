package app.support

/** The launcher's apps, from its database. */
class AppRepository(private val launcherDb: LauncherDb) {
    /**
     * Each database entry becomes one LoadRequest, keeping the query's order.
     */
    suspend fun fetchApps(): List<LoadRequest> =
        LauncherDb.queryEntries(launcherDb.database, true, false) { AppEntryQuery().select(ALL) }.map { LoadRequest(it) }
}
