package app.support

/**
 * All three colours are set once and are read-only.
 */
class TextColors(val textColor: Int, val shadowColor: Int, val rippleColor: Int)
