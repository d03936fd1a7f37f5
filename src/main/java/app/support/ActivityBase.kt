package app.support

/** The base of the home screen's activity: an ActivityHolder, so its views bind in the same scopes as the other screens'. */
open class ActivityBase : ActivityHolder()
