package app.support

/** A haptic composition as the patterns add to it (scale, primitive id, delay): the strokes that Haptics plays. */
open class HapticComposer : StrokeBuilder() {
    /**
     * Scale comes first here, unlike Composition.addPrimitive, which takes the primitive id first.
     */
    fun addPrimitive(scale: Float, primitive: Int, delay: Int) = addStroke(scale, primitive, delay)
}
