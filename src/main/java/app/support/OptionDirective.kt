package app.support

import kotlinx.datetime.format.DateTimeFormatBuilder

/** The year field, padded as the option says. */
class OptionDirective(private val option: FieldOption) : (DateTimeFormatBuilder.WithDateTime) -> Unit {
    /**
     * The option's padding is read each time the format is built.
     */
    override fun invoke(builder: DateTimeFormatBuilder.WithDateTime) = builder.year(option.padding)
}
