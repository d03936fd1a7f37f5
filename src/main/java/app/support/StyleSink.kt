package app.support

import kotlinx.serialization.json.Json

/** The JSON form of saved at-a-glance styles. */
class StyleSink {
    /**
     * Subtypes registered in SerializedStyle.module can be written and read back.
     */
    val json = TextFormat(Json { serializersModule = SerializedStyle.module })

    fun convertStyle(style: SerializedStyle): String = json.encode(SerializedStyle.serializer(), style)

    /** The style saved as value, or null (reported) when it can't be read. */
    fun convertPreference(value: String): SerializedStyle? =
        try {
            // Any decode or cast failure is reported and yields null, so callers never see the
            // exception.
            json.decode(value, SerializedStyle.serializer()) as SerializedStyle
        } catch (e: Exception) {
            CrashReporter.report(e)
            null
        }
}
