package app.support

import kotlin.coroutines.Continuation

/** After a new icon is selected: redraws the picker's list so the selection shows. */
class IconRefreshCoroutine(private val adapter: ItemListAdapter, private val scope: ViewBindingScope, completion: Continuation<*>?, label: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Never suspends. Rebinding every row redraws both the old and the new selection.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        adapter.notifyDataSetChanged()
        return Unit
    }
}
