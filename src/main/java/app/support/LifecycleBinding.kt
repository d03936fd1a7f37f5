package app.support

import androidx.lifecycle.LifecycleOwner

/** A binding tied to a lifecycle owner. */
open class LifecycleBinding(@JvmField val owner: LifecycleOwner)
