package app.support

/** Reads one value from JSON, scaled by [scale]. */
interface ScaledValueParser {
    fun scaleValue(reader: JsonTokenReader, scale: Float): Any
}
