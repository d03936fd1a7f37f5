package app.support

/** The binding scope of a screen's view. */
class ViewBindingScope(activity: ActivityHolder, scope: ViewScope) : BindingScope(activity, scope)
