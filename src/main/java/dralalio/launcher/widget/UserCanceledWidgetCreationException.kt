package dralalio.launcher.widget

/** The user backed out of creating a widget. */
class UserCanceledWidgetCreationException : WidgetCreationException("canceled by the user")
