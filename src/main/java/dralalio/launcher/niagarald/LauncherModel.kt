package dralalio.launcher.niagarald

/** The launcher's state as error reports show it: the items on the home screen. */
class LauncherModel {
    private val items = mutableListOf<String>()

    /**
     * Both methods lock the instance, so a snapshot never sees the list half replaced.
     */
    @Synchronized
    fun setItems(ids: List<String>) {
        items.clear()
        items += ids
    }

    @Synchronized
    fun currentSnapshot(): String = "home items: " + items.joinToString()
}
