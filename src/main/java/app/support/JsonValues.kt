package app.support

import android.graphics.PointF
import android.util.JsonToken
import android.util.JsonReader

object JsonValues {
    /** A point written as [x, y] or {"x": x, "y": y}, each coordinate times [scale]. */
    fun parseScaled(reader: JsonReader, scale: Float): PointF {
        var x = 0f
        var y = 0f
        // Any token other than an array start is read as an object; a missing coordinate stays 0.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray()
            x = reader.nextDouble().toFloat()
            y = reader.nextDouble().toFloat()
            // Entries after x and y are skipped, so endArray succeeds.
            while (reader.hasNext()) reader.skipValue()
            reader.endArray()
        } else {
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "x" -> x = reader.nextDouble().toFloat()
                    "y" -> y = reader.nextDouble().toFloat()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        // E.g. [2, 3] at scale 1.5 gives (3.0, 4.5).
        return PointF(x * scale, y * scale)
    }
}
