package app.support

/** The stored normalized_label under the name the Widget table's read calls. */
object NormalizedLabels {
    @JvmStatic
    fun parse(text: String) = NormalizedLabelParser.parse(text)
}
