package app.support

/** The item store and the shortcut loader, for what the app drawer loads; the store also keeps tips' settings (the Anycons voting-results tip). */
class StoreHolder(@JvmField val store: ItemStore, @JvmField val shortcutLoader: ShortcutLoader) {
    fun dismiss(card: Marker) = DispatchLambda(7, this).invoke(card) as Boolean

    /** The stored items for a request (LauncherBackgroundTask body 20). */
    fun items(request: CacheRequest): List<ItemRecord> = BackgroundTasks.run(LauncherBackgroundTask(this, request, null, 20))

    /** The shortcuts for a request (body 21). */
    fun shortcuts(request: LoadRequest): List<ShortcutItem> = BackgroundTasks.run(LauncherBackgroundTask(this, request, null, 21))
}
