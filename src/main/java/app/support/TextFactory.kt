package app.support

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/** Styled dialog texts made from string resources. */
object TextFactory {
    /** The title in bold, then the message on the next line. */
    @JvmStatic
    fun getText(context: Context, titleRes: Int, item: WeatherPreferenceItem, messageRes: Int): CharSequence =
        SpannableStringBuilder()
            .append(context.getText(titleRes), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append('\n')
            .append(context.getText(messageRes))

    /** The same, under the name the sheet builders call. */
    @JvmStatic
    fun create(context: Context, titleRes: Int, item: WeatherPreferenceItem, messageRes: Int): CharSequence =
        getText(context, titleRes, item, messageRes)

    /** The message, then the link text underlined after it. */
    @JvmStatic
    fun getLinkText(context: Context, messageRes: Int, item: WeatherPreferenceItem, mask: Int, linkRes: Int): CharSequence =
        SpannableStringBuilder(context.getText(messageRes))
            .append(' ')
            .append(context.getText(linkRes), UnderlineSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
