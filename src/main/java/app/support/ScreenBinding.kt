package app.support

import androidx.lifecycle.LifecycleOwner

/** A screen's binding. */
class ScreenBinding(owner: LifecycleOwner) : LifecycleBinding(owner)
