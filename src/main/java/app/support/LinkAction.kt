package app.support

/** A sheet entry's link; the index tells which (0 the results, 1 the updated terms). */
class LinkAction(@JvmField val index: Int)
