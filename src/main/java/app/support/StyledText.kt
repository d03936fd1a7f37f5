package app.support

/** Text at the size it is shown. */
class StyledText(val text: String, val size: Float)
