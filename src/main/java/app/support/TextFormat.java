package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.StringFormat;

/** A text format (such as JSON) that decodes and encodes with a serializer. */
public final class TextFormat {
    private final StringFormat format;

    public TextFormat(StringFormat format) {
        this.format = format;
    }

    /**
     * Takes the text first, while encode takes the serializer first.
     */
    public Object decode(String text, KSerializer serializer) {
        // Throws SerializationException or IllegalArgumentException for text the serializer
        // rejects.
        return format.decodeFromString(serializer, text);
    }

    public String encode(KSerializer serializer, Object value) {
        return format.encodeToString(serializer, value);
    }
}
