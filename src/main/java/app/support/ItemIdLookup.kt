package app.support

/** Finds launcher items' ids by name. */
class ItemIdLookup(@JvmField val dao: ItemDao) {
    /** The id of the item of that name, 0 if none, null when the database fails (LauncherBackgroundTask body 29). */
    fun idOf(name: String): Long? = BackgroundTasks.run(LauncherBackgroundTask(this, name, null, 29))
}
