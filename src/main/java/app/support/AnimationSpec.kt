package app.support

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** A haptic pattern built step by step: each step is a vibration primitive at a scale after a delay. */
class AnimationSpec {
    class Step(val scale: Float, val primitiveId: Int, val delayMs: Int)

    val steps = mutableListOf<Step>()

    fun configure(scale: Float, primitiveId: Int, delayMs: Int) {
        steps += Step(scale, primitiveId, delayMs)
    }

    /** Plays the pattern; devices before API 30 or without the primitives stay still. */
    fun play(vibrator: Vibrator) {
        if (Build.VERSION.SDK_INT < 30 || steps.isEmpty()) return
        if (!vibrator.areAllPrimitivesSupported(*steps.map { it.primitiveId }.toIntArray())) return
        val composition = VibrationEffect.startComposition()
        steps.forEach { composition.addPrimitive(it.primitiveId, it.scale, it.delayMs) }
        vibrator.vibrate(composition.compose())
    }
}
