package app.support

import android.os.VibrationEffect

/** A haptic pattern built stroke by stroke: primitive id, its scale, and the delay before it in ms. */
open class StrokeBuilder {
    /**
     * Each Triple is (scale, primitive, delay), not the order addStroke takes its arguments in.
     */
    val strokes = mutableListOf<Triple<Float, Int, Int>>()

    fun addStroke(scale: Float, primitive: Int, delay: Int) {
        strokes += Triple(scale, primitive, delay)
    }

    /**
     * Needs API 30 or later; strokes play in the order they were added.
     */
    fun compose(): VibrationEffect =
        VibrationEffect.startComposition().apply { strokes.forEach { (scale, id, delay) -> addPrimitive(id, scale, delay) } }.compose()
}
