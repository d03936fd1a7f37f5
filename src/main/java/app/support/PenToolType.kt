package app.support

/** The key of a row in the icon-pack sheet. */
object PenToolType
