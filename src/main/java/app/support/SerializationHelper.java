package app.support;

// Another name of SerializationHelpers.
public final class SerializationHelper extends SerializationHelpers {
}
