package app.support

/** The haptic primitives (VibrationEffect.Composition's ids). */
class StrokeConfig {
    companion object {
        /**
         * Matches VibrationEffect.Composition.PRIMITIVE_CLICK.
         */
        const val CLICK = 1
    }
}
