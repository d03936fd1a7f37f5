package app.support

import android.content.Context
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.alternativeParsing

/** kotlinx-datetime's format helpers under the names the format pieces call, and the help links. */
object SharedHelpers {
    @JvmStatic
    fun addAlternatives(format: FormatBuilder, alternatives: Array<Callback>, primary: Callback) {
        val others = alternatives.map { alt -> fun DateTimeFormatBuilder.WithDateTime.() { alt.invoke(FormatBuilder(this)) } }
        format.builder.alternativeParsing(*others.toTypedArray()) { primary.invoke(FormatBuilder(this)) }
    }

    @JvmStatic
    fun appendChar(format: FormatBuilder, c: Char) = format.builder.chars(c.toString())

    @JvmStatic
    fun openUrl(context: Context, url: String) = HelpLinks.open(context, url)
}
