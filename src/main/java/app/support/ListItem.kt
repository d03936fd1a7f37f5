package app.support

/** An entry of a list, known by its id. */
open class ListItem(@JvmField val id: Long)
