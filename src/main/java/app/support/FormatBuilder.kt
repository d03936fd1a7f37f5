package app.support

import kotlinx.datetime.format.DateTimeFormatBuilder

/** A kotlinx-datetime format builder as the format pieces fill it: each structure adds its field. */
class FormatBuilder(@JvmField val builder: DateTimeFormatBuilder.WithDateTime) {
    fun add(structure: SingleStructure) = structure.directive(builder)
}
