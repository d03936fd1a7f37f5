package app.support

import android.util.JsonReader

/** Reads one value from JSON, scaled by [scale]. */
interface ScaledValueParser {
    /**
     * Declared non-null, so implementations must return a value for every input they accept.
     */
    fun scaleValue(reader: JsonReader, scale: Float): Any
}
