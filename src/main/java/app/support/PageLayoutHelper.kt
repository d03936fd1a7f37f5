package app.support

import android.content.Context

/** Sizes one page from its items. */
class PageLayoutHelper(@JvmField val context: Context, @JvmField val itemsOwner: Any) {
    /** The page's height in dp, from its layout's start to the end of its items (ActionLambda's default case). */
    fun heightOf(page: PageEntry, items: ItemsResult) = PageParams().also { ActionLambda(-1, this, page).invoke(items, it) }.heightDp
}
