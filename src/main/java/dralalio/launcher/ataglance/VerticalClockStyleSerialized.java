/*
 * Holds the serialized form of the vertical clock style, a RemoteFont plus a vertical gap in dp,
 * and converts it to and from kotlinx.serialization formats through the nested $serializer
 * singleton. Decoding collects both elements into locals and a bit mask. The mask-checking
 * constructor then rejects data lacking either element. Encoding writes font as element 0 and the
 * gap as element 1 under the name "vertical_gap".
 */
package dralalio.launcher.ataglance;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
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

public final class VerticalClockStyleSerialized implements SerializedStyle {
    public static final Companion Companion = new Companion();
    public final RemoteFont font;
    /**
     * Stored in serialized data under the name "vertical_gap", not under the field name.
     */
    public final int verticalGapDp;

    // Used by the serializer; fails when a required field was not decoded.
    public VerticalClockStyleSerialized(int seen, RemoteFont font, int verticalGapDp) {
        // Mask 3 covers bit 0 (font) and bit 1 (vertical_gap). For example, if only font was
        // decoded, seen = 1, and 1 & 3 = 1 is not 3, so this throws.
        if (3 != (seen & 3))
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());

        this.font = font;
        this.verticalGapDp = verticalGapDp;
    }

    /**
     * Constructor for direct use in code; its gap of -30 is never applied while decoding, because
     * vertical_gap is required there.
     */
    public VerticalClockStyleSerialized(RemoteFont font) {
        this.font = font;
        this.verticalGapDp = -30;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Two elements; the order of the addElement calls fixes the indices 0 and 1 used by
            // deserialize, serialize and childSerializers.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("vertical_clock", INSTANCE, 2);
            serialDescriptor.addElement("font", false);
            // Both elements are non-optional, so data missing either one fails instead of taking a
            // default.
            serialDescriptor.addElement("vertical_gap", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final VerticalClockStyleSerialized deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);

            RemoteFont font = null;
            // Placeholder only: if vertical_gap never arrives, the constructor throws before this
            // 0 can be stored.
            int verticalGapDp = 0;
            boolean decoding = true;
            int seen = 0;

            while (decoding) {
                int index = composite.decodeElementIndex(descriptor);

                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    // As with index 1 below, the matching bit is set on every decode, so a
                    // repeated key is accepted and the bit stays set.
                    font = (RemoteFont) composite.decodeSerializableElement(descriptor, 0, RemoteFont.$serializer.INSTANCE, font);
                    seen |= 1;
                } else if (index == 1) {
                    verticalGapDp = composite.decodeIntElement(descriptor, 1);
                    seen |= 2;
                } else {
                    // Any index outside 0 and 1 aborts the whole decode instead of being skipped.
                    throw new UnknownFieldException(index);
                }
            }

            // Ending the structure before construction lets the format finish reading before the
            // missing-field check runs.
            composite.endStructure(descriptor);
            return new VerticalClockStyleSerialized(seen, font, verticalGapDp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array order matches the element indices: RemoteFont for index 0, IntSerializer for
            // index 1.
            return new KSerializer[]{RemoteFont.$serializer.INSTANCE, IntSerializer.INSTANCE};
        }

        public final void serialize(Encoder encoder, VerticalClockStyleSerialized value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Elements are written in index order, font first and then the gap.
            output.encodeSerializableElement(descriptor, 0, RemoteFont.$serializer.INSTANCE, value.font);
            // Like encodeSerializableElement, this takes the descriptor first, then the index.
            output.encodeIntElement(descriptor, 1, value.verticalGapDp);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped interface method; a value of another class fails the cast.
            serialize(encoder, (VerticalClockStyleSerialized) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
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
            if (!(object instanceof VerticalClockStyleSerialized)) return false;

            VerticalClockStyleSerialized other = (VerticalClockStyleSerialized) object;

            // Font is compared null-safely through Intrinsics.areEqual, and the gap is compared by
            // value.
            if (!Intrinsics.areEqual(this.font, other.font) || (this.verticalGapDp != other.verticalGapDp)) return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as the font hash times 31 plus the gap. For example, a font hash of
        // 2 and a gap of -30 give 2 * 31 - 30 = 32.
        return (this.font.hashCode() * 31) + this.verticalGapDp;
    }

    @Override
    public final String toString() {
        return "Serialized(font=" + this.font + ", verticalGapDp=" + this.verticalGapDp + ")";
    }
}
