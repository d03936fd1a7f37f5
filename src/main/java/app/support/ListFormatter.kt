package app.support

import android.icu.text.ListFormatter as IcuListFormatter

/**
 * A null locale uses the default locale's formatter; mask is never read.
 */
object ListFormatter {
    /** The elements as one list in the user's language ("a, b and c"), each through transform. */
    @JvmStatic
    fun formatList(elements: Collection<*>, mask: Int, locale: java.util.Locale?, transform: Callback): String =
        (locale?.let { IcuListFormatter.getInstance(it) } ?: IcuListFormatter.getInstance()).format(elements.map { transform.invoke(it) })
}
