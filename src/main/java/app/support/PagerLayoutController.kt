package app.support

import android.content.Context

/** The pager's layout: sizes its pages from their items. */
class PagerLayoutController(@JvmField val context: Context, @JvmField val itemsOwner: Any)
