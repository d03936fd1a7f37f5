package app.support

/** The binding scope of one list item's view. */
class ItemBindingScope(activity: ActivityHolder, scope: ViewScope) : BindingScope(activity, scope)
