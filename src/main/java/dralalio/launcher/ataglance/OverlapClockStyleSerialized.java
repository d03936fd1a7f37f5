/*
 * Holds the serialized form of the overlap clock style, a single RemoteFont, and converts it to
 * and from any kotlinx.serialization format through the nested $serializer singleton. Decoding
 * reads element indices until the format reports the end. It records each decoded element in a bit
 * mask and hands that mask to the mask-checking constructor, which rejects data without a font.
 * Encoding writes the font as element 0.
 */
package dralalio.launcher.ataglance;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.support.SerializedStyle;

import dralalio.launcher.text.RemoteFont;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class OverlapClockStyleSerialized implements SerializedStyle {
    public static final Companion Companion = new Companion();
    public final RemoteFont font;

    // Used by the serializer; fails when a required field was not decoded.
    public OverlapClockStyleSerialized(int seen, RemoteFont font) {
        // Bit 0 stands for font. With seen = 0 the masked value is 0, not 1, so decoding a
        // structure that never contained font throws here.
        if (1 != (seen & 1))
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());

        this.font = font;
    }

    public OverlapClockStyleSerialized(RemoteFont font) {
        this.font = font;
    }

    /**
     * One shared instance serves every encode and decode; it keeps no per-call state, since
     * deserialize holds its progress in locals.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The serial name "overlap_clock" and the element count of 1 must agree with the
            // addElement call below and with the index used in deserialize, serialize and
            // childSerializers.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("overlap_clock", INSTANCE, 1);
            // false marks the element as not optional, which is why an absent font is an error
            // rather than falling back to a default.
            serialDescriptor.addElement("font", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final OverlapClockStyleSerialized deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);

            RemoteFont font = null;
            boolean decoding = true;
            // Bit mask of the elements decoded so far, passed to the constructor for its
            // required-field check.
            int seen = 0;

            while (decoding) {
                int index = composite.decodeElementIndex(descriptor);

                // Any index other than 0 is rejected
                // rather than skipped.
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    // A repeated font key is decoded again with the earlier value handed in as the
                    // previous one, and bit 0 simply stays set.
                    font = (RemoteFont) composite.decodeSerializableElement(descriptor, 0, RemoteFont.$serializer.INSTANCE, font);
                    seen |= 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }

            // The structure is ended after the loop and before the object is built, so the format
            // finishes reading before any missing-field check can throw.
            composite.endStructure(descriptor);
            return new OverlapClockStyleSerialized(seen, font);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{RemoteFont.$serializer.INSTANCE};
        }

        public final void serialize(Encoder encoder, OverlapClockStyleSerialized value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeSerializableElement(descriptor, 0, RemoteFont.$serializer.INSTANCE, value.font);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by KSerializer; a value of another class fails the cast
            // with ClassCastException.
            serialize(encoder, (OverlapClockStyleSerialized) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to report for them.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof OverlapClockStyleSerialized)) return false;

            OverlapClockStyleSerialized other = (OverlapClockStyleSerialized) object;

            // Intrinsics.areEqual treats two null fonts as equal and otherwise defers to the
            // font's own equals.
            if (!Intrinsics.areEqual(this.font, other.font))
                return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Built from font alone, matching equals, so equal values hash alike.
        return this.font.hashCode();
    }

    @Override
    public final String toString() {
        return "Serialized(font=" + this.font + ")";
    }
}
