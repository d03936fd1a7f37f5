package app.support

/** A list item that can be clicked. */
open class ClickedItem(@JvmField val label: CharSequence)
