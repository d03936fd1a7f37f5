package app.support

/** One row of a dialog: clicking it runs its actions (each a () -> Any?) in order. */
open class DialogItem(
    val key: Any?,
    val title: CharSequence?,
    val summary: CharSequence?,
    val icon: Any? = null,
    val actions: List<Any?> = emptyList(),
    var checked: Boolean? = null,
) {
    fun click() = actions.forEach { (it as? () -> Any?)?.invoke() }
}
