package app.support

import android.content.Context

/** The pager's layout: sizes its pages from their items. */
class PagerLayoutController(@JvmField val context: Context, @JvmField val itemsOwner: Any) {
    /** The current page's height in dp, from its anchor to the end of its items (ActionLambda 12). */
    fun heightOf(page: PageState, items: ItemsResult) = PageParams().also { ActionLambda(12, this, page).invoke(items, it) }.heightDp
}
