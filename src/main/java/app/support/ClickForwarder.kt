package app.support

import android.view.View

/** Hands a view's clicks to a handler. */
class ClickForwarder(@JvmField val handler: (View) -> Unit)
