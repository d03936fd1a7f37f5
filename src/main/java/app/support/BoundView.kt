package app.support

import android.view.View

/** A view bound by the binding DSL. */
open class BoundView(@JvmField val view: View)
