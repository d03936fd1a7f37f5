package app.support

/** Saves launcher items, for example an app pinned to the home screen. */
class ItemHolder(@JvmField val repository: ItemStore) {
    /** Stores the item (LauncherBackgroundTask body 28) and returns its row id. */
    fun save(key: ItemKey): Long = BackgroundTasks.run(LauncherBackgroundTask(this, key, null, 28))
}
