package app.support

import android.view.View

/** Hands a list row's clicks to its listener. */
class ItemClickBinder(@JvmField val clickListener: Listener) {
    fun interface Listener {
        fun onItemClicked(item: ClickedItem, holder: Any, view: View)
    }
}
