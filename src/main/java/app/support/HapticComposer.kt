package app.support

/** A haptic composition as the patterns add to it (scale, primitive id, delay); the strokes hold it. */
class HapticComposer(@JvmField val strokes: StrokeBuilder = StrokeBuilder()) {
    fun addPrimitive(scale: Float, primitive: Int, delay: Int) = strokes.addStroke(scale, primitive, delay)
}
