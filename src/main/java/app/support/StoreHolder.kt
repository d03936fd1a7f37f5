package app.support

/** What the app drawer loads from: the item store and the shortcut loader. */
class StoreHolder(@JvmField val store: ItemStore, @JvmField val shortcutLoader: ShortcutLoader) {
    /** The stored items for a request (LauncherBackgroundTask body 20). */
    fun items(request: CacheRequest): List<ItemRecord> = BackgroundTasks.run(LauncherBackgroundTask(this, request, null, 20))

    /** The shortcuts for a request (body 21). */
    fun shortcuts(request: LoadRequest): List<ShortcutItem> = BackgroundTasks.run(LauncherBackgroundTask(this, request, null, 21))
}
