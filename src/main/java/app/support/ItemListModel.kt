package app.support

/** A shown list (such as the search suggestions): its items and those who follow it. */
class ItemListModel {
    /**
     * Empty until a list is submitted.
     */
    @JvmField var items: List<Any?> = emptyList()
    @JvmField val listenerRegistry = ItemListeners()

    /** The items to show: a copy, so that later changes to the given list don't show. */
    fun buildItems(list: List<*>): List<Any?> = ArrayList(list)

    /** Replaces the items and tells the listeners (LauncherBackgroundTask body 19). */
    fun submit(list: List<*>) {
        // The result of the run is discarded; callers get nothing back.
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, list, null, 19))
    }
}
