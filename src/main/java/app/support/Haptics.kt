package app.support

import android.os.Build
import android.os.Vibrator

/** Plays haptic patterns on the device's vibrator. */
class Haptics(private val vibrator: Vibrator) {
    /** Builds the pattern (a callback filling a StrokeBuilder, which is also an AnimationSpec) and plays it. */
    fun play(pattern: Callback) {
        val strokes = AnimationSpec()
        pattern.invoke(strokes)
        DispatchLambda(24, vibrator).invoke(strokes)
    }

    companion object {
        @JvmStatic
        fun vibrate(vibrator: Vibrator, strokes: StrokeBuilder) {
            // Composed haptics came with API 30; older devices stay still.
            if (Build.VERSION.SDK_INT >= 30 && vibrator.hasVibrator()) vibrator.vibrate(strokes.compose())
        }
    }
}
