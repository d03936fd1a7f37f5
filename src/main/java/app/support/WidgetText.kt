package app.support

/** A widget's text, with its size in sp before the user's font scale. */
class WidgetText(private val value: String, private val sizeSp: Float) {
    /**
     * Plain getters; the text and size never change after construction.
     */
    fun text(): String = value

    fun size(): Float = sizeSp
}
