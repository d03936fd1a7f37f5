package app.support

/** A label as search matches it: its words, lower case, as stored in normalized_label. */
data class NormalizedLabel(val words: List<String>) {
    /**
     * As a data class, two labels are equal when their word lists are equal in order.
     */
    companion object
}
