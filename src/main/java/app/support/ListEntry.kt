package app.support

/** An entry of a list, as the list filters take it. */
open class ListEntry(@JvmField val label: CharSequence)
