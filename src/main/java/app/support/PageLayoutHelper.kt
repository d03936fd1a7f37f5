package app.support

import android.content.Context

/** Sizes one page from its items. */
class PageLayoutHelper(@JvmField val context: Context, @JvmField val itemsOwner: Any)
