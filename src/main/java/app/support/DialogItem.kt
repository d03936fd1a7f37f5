package app.support

import android.view.View

/** One row of a dialog: clicking it runs its actions in order, each a () -> Any? or a (page, view) -> Any?. */
open class DialogItem(
    val key: Any?,
    val title: CharSequence?,
    val summary: CharSequence?,
    val icon: Any? = null,
    val actions: List<Any?> = emptyList(),
    var checked: Boolean? = null,
) {
    @Suppress("UNCHECKED_CAST")
    fun click(page: SettingsPage? = null, view: View? = null) =
        actions.forEach {
            // Actions of other types are skipped. A two-argument action gets page and view, and
            // either may be null.
            when (it) {
                is Function0<*> -> it()
                is Function2<*, *, *> -> (it as (Any?, Any?) -> Any?)(page, view)
            }
        }
}
