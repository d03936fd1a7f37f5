package app.support

/** The haptic pattern under the name ShortcutTask's steps use: configure adds a stroke (scale, primitive id, delay in ms). */
class AnimationSpec : HapticComposer() {
    fun configure(scale: Float, primitiveId: Int, delayMs: Int) = addStroke(scale, primitiveId, delayMs)
}
