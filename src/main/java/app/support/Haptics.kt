package app.support

import android.os.Build
import android.os.Vibrator

/** Plays haptic patterns on the device's vibrator. */
class Haptics(private val vibrator: Vibrator) {
    /** Builds the pattern (a callback filling the strokes: a StrokeBuilder that is also a HapticComposer and an AnimationSpec) and plays it. */
    fun play(pattern: Callback) {
        // Each play gets fresh strokes, so patterns never share state.
        val strokes = AnimationSpec()
        pattern.invoke(strokes)
        // The filled strokes are handed on as they are (DispatchLambda case 24).
        DispatchLambda(24, vibrator).invoke(strokes)
    }

    companion object {
        /** A slow rise then a quick fall, and nine low ticks 100 ms apart (SwitchingAction 4 and 15). */
        @JvmField val RISE_AND_FALL: Callback = SwitchingAction(4)
        @JvmField val TICKS: Callback = SwitchingAction(15)

        /**
         * The API check comes first, so compose() is never reached below API 30. Devices without a
         * vibrator get nothing.
         */
        @JvmStatic
        fun vibrate(vibrator: Vibrator, strokes: StrokeBuilder) {
            // Composed haptics came with API 30; older devices stay still.
            if (Build.VERSION.SDK_INT >= 30 && vibrator.hasVibrator()) vibrator.vibrate(strokes.compose())
        }
    }
}
