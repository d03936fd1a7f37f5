package app.support

/** What a view-binding callback runs in: the activity and the binding's coroutine scope. */
open class BindingScope(@JvmField val activity: ActivityHolder, @JvmField val scope: ViewScope)
