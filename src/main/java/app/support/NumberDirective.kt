package app.support

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.Padding

/** The month number, zero-padded to the given width (2) or unpadded. */
class NumberDirective(private val width: Int) : (DateTimeFormatBuilder.WithDateTime) -> Unit {
    /**
     * Any width of 2 or more zero-pads to two digits, so 3 still gives 03.
     */
    override fun invoke(builder: DateTimeFormatBuilder.WithDateTime) = builder.monthNumber(if (width >= 2) Padding.ZERO else Padding.NONE)
}
