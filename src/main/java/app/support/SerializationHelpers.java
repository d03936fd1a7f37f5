package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class SerializationHelpers extends PluginExceptions {
    public static void throwMissingField(int seen, int goldenMask, SerialDescriptor descriptor) {
        throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
