package app.support

/** A theme found by its key. */
class ThemeResult(@JvmField val entry: ThemeEntry)
