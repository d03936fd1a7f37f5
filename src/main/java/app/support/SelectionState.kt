package app.support

/** The picked providers as the screen's state. */
data class SelectionState(val primary: Any?, val secondary: Any?)
