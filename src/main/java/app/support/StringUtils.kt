package app.support

/** Kotlin's string helpers as the merged code calls them. */
object StringUtils {
    /** The first char; throws NoSuchElementException for an empty string. */
    @JvmStatic
    fun firstChar(text: CharSequence) = text.first()

    /** A builder that starts with the text. */
    @JvmStatic
    fun newBuilder(text: String) = StringBuilder(text)
}
