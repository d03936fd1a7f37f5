package app.support

import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormatBuilder

/** A kotlinx-datetime format builder as the format pieces fill it: each structure adds its field. */
class FormatBuilder(@JvmField val builder: DateTimeFormatBuilder.WithDateTime) {
    fun add(structure: SingleStructure) = structure.directive(builder)

    /**
     * Built once when the class loads. Pieces run from 0 to 3, and that order is the order of the
     * format's fields.
     */
    companion object {
        /** The format pieces (SwitchingAction 0 to 3) in order: year and 'T' ('t' also parses), '-', ' ', two-digit month. */
        @JvmField
        val PIECES = DateTimeComponents.Format { for (piece in 0..3) SwitchingAction(piece).invoke(FormatBuilder(this)) }
    }
}
