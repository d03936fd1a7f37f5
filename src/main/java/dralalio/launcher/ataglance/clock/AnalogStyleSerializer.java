/*
 * Serializes the analog clock style as a bare int with kotlinx.serialization, treating it as an
 * inline value class that wraps a single flags field. serialize unwraps AnalogStyle.value, and
 * deserialize wraps the decoded int in a new AnalogStyle. Both go through encodeInline or
 * decodeInline with the shared descriptor.
 */
package dralalio.launcher.ataglance.clock;

import app.support.AnalogStyle;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.InlineClassDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class AnalogStyleSerializer implements GeneratedSerializer {
    public static final AnalogStyleSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    /**
     * Declares one child, the int flags, matching the single element in the descriptor.
     */
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int flags = deserializeFlags(decoder);

        return new AnalogStyle(flags);
    }

    public final int deserializeFlags(Decoder decoder) {
        // Decoding through decodeInline keeps the format symmetric with serializeFlags, which
        // writes only the int.
        Decoder inline = decoder.decodeInline(descriptor);

        return inline.decodeInt();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serializeFlags(encoder, ((AnalogStyle) value).value);
    }

    public final void serializeFlags(Encoder encoder, int flags) {
        Encoder inline = encoder.encodeInline(descriptor);

        inline.encodeInt(flags);
    }

    static {
        AnalogStyleSerializer instance = new AnalogStyleSerializer();
        INSTANCE = instance;
        // The descriptor is built once in the static initializer and declares a single optional
        // element, flags.
        PluginGeneratedSerialDescriptor builder = new InlineClassDescriptor("dralalio.launcher.ataglance.clock.AnalogClockView.Style", instance);
        builder.addElement("flags", true);
        descriptor = builder;
    }

    /**
     * Private constructor, so INSTANCE is the only instance.
     */
    private AnalogStyleSerializer() {
    }
}
