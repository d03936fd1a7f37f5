package app.support

/** The haptic primitives' ids (VibrationEffect.Composition's): only the companion is touched. */
class HapticPrimitive {
    companion object
}
