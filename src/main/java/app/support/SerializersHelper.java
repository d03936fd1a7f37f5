package app.support;

// Another name of SerializerUtils.
public final class SerializersHelper extends SerializerUtils {
}
