package app.support

import kotlinx.datetime.format.DateTimeFormatBuilder

/** One field of a format, as a structure of its own. */
class SingleStructure(@JvmField val directive: (DateTimeFormatBuilder.WithDateTime) -> Unit)
