package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

/** kotlinx.serialization's Json under the calls the callers make. */
public final class JsonCodec {
    public final Json json;

    public JsonCodec(Json json) {
        this.json = json;
    }

    public Object decode(String text, KSerializer serializer) {
        return json.decodeFromString(serializer, text);
    }

    public String encode(KSerializer serializer, Object value) {
        return json.encodeToString(serializer, value);
    }
}
