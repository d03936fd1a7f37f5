package app.support

/** A tip card, handed to the callbacks that dismiss it. */
class Marker(@JvmField val tip: String)
