package dralalio.launcher.widget

/** A widget could not be created from the picker. */
open class WidgetCreationException(message: String) : Exception(message)
