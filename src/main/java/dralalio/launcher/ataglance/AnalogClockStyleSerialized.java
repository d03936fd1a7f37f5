/*
 * Holds an analog clock style as a single int and converts it to and from a kotlinx.serialization
 * structure named "analog_clock" with one required element, "style". The nested $serializer
 * singleton builds its descriptor once in a static initializer. When decoding, it loops over
 * element indices, records the elements it has seen in a bit mask, and hands that mask to the
 * two-argument constructor, which rejects input that has no "style". When encoding, it wraps the
 * int in an AnalogStyle for AnalogStyleSerializer, and decoding reads the int back from
 * AnalogStyle.value. Equality and hashing depend only on that int.
 */
package dralalio.launcher.ataglance;

import app.support.AnalogStyle;
import app.support.SerializedStyle;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import app.support.StringHelpers;

import dralalio.launcher.ataglance.clock.AnalogStyleSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Companion.serializer() is the entry point that returns the shared $serializer instance used for
 * both directions.
 */
public final class AnalogClockStyleSerialized implements SerializedStyle {
    /**
     * This is the raw int carried inside AnalogStyle; toString formats it through
     * AnalogStyle.toStringImpl, and hashCode returns it unchanged.
     */
    public final int style;

    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The false flag on "style" marks it as not optional, which matches the bit-0 check in
            // the decoding constructor.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("analog_clock", instance, 1);
            builder.addElement("style", false);
            descriptor = builder;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Child serializers are listed in element order, so index 0 maps to
            // AnalogStyleSerializer, the same serializer that deserialize and serialize use.
            return new KSerializer[]{AnalogStyleSerializer.INSTANCE};
        }

        @Override
        public final AnalogClockStyleSerialized deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            AnalogStyle style = null;
            // Stays 1 until the decoder reports DECODE_DONE; any index other than 0 or DECODE_DONE
            // throws UnknownFieldException.
            int reading = 1;
            int presentMask = 0;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = 0;
                    continue;
                }
                if (index == 0) {
                    // The previous value is passed back in, and the result replaces it, so if
                    // "style" appears twice the last value read is kept.
                    style = (AnalogStyle) composite.decodeSerializableElement(descriptor, 0,
                            AnalogStyleSerializer.INSTANCE, style);
                    presentMask |= 1;
                    continue;
                }
                throw new UnknownFieldException(index);
            }
            // endStructure is reached only after DECODE_DONE; an unknown index throws before it.
            composite.endStructure(descriptor);
            // If "style" never appeared, presentMask stays 0 and the constructor throws, so a null
            // style never reaches the .value read.
            return new AnalogClockStyleSerialized(presentMask, style);
        }

        public final void serialize(Encoder encoder, AnalogClockStyleSerialized serialized) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            AnalogStyleSerializer styleSerializer = AnalogStyleSerializer.INSTANCE;
            int style = serialized.style;
            // The int is wrapped in a new AnalogStyle on each call because AnalogStyleSerializer
            // encodes that type, not a bare int.
            composite.encodeSerializableElement(descriptor, 0, styleSerializer, new AnalogStyle(style));
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // This is the untyped interface entry point; it casts and delegates, so a non-matching
            // object fails with ClassCastException.
            serialize(encoder, (AnalogClockStyleSerialized) o);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    public AnalogClockStyleSerialized(int style) {
        this.style = style;
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("Serialized(style=", AnalogStyle.toStringImpl(this.style), ")");
    }

    // Used by the serializer; the bit mask tells which fields were decoded.
    public AnalogClockStyleSerialized(int i, AnalogStyle styleValue) {
        // For example, mask 1 passes, while mask 0 gives 0 & 1 = 0, so a missing-field exception
        // built from the descriptor is thrown.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.style = styleValue.value;
    }

    @Override
    public final int hashCode() {
        return this.style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalogClockStyleSerialized)) {
            return false;
        }
        AnalogClockStyleSerialized serialized = (AnalogClockStyleSerialized) obj;
        return this.style == serialized.style;
    }
}
