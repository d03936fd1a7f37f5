package app.support

/** Reads the stored normalized_label text (words split by spaces). */
object NormalizedLabelParser {
    /**
     * Runs of spaces and edge spaces give no empty words: " a  b " gives [a, b].
     */
    @JvmStatic
    fun parse(text: String) = NormalizedLabel(text.split(' ').filter { it.isNotEmpty() })
}
