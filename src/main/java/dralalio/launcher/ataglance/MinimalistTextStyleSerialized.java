/*
 * Stores the primary and secondary fonts of the minimalist text style and maps it to and from a
 * serialized structure named "minimalist_text" with two required keys, primary_font and
 * secondary_font. Reading goes through the nested serializer singleton, which collects both fonts
 * in any key order and sets one mask bit per key. It then calls the mask-checking constructor,
 * which throws unless both bits are set. Writing emits both fonts in index order with one shared
 * font serializer, and Companion.serializer returns that singleton.
 */
package dralalio.launcher.ataglance;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import dralalio.launcher.text.RemoteFont;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import app.support.SerializedStyle;
import kotlin.jvm.internal.Intrinsics;

public final class MinimalistTextStyleSerialized implements SerializedStyle {
    public static final Companion Companion = new Companion();
    public final RemoteFont primaryFont;
    public final RemoteFont secondaryFont;

    public MinimalistTextStyleSerialized(RemoteFont primaryFont, RemoteFont secondaryFont) {
        this.primaryFont = primaryFont;
        this.secondaryFont = secondaryFont;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MinimalistTextStyleSerialized)) {
            return false;
        }
        MinimalistTextStyleSerialized other = (MinimalistTextStyleSerialized) o;
        // Fonts are compared slot by slot with a null-tolerant equality, so swapping the primary
        // and secondary fonts makes two styles unequal.
        if (!Intrinsics.areEqual(this.primaryFont, other.primaryFont)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryFont, other.secondaryFont)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses primary * 31 + secondary, so swapped fonts usually hash differently; both fields
        // are dereferenced and must be non-null here.
        return this.primaryFont.hashCode() * 31 + this.secondaryFont.hashCode();
    }

    @Override
    public final String toString() {
        return "Serialized(primaryFont=" + this.primaryFont + ", secondaryFont=" + this.secondaryFont + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Created before the static block runs, so the descriptor can reference it as its owning
         * serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Indices follow the addElement order, primary_font 0 and secondary_font 1, and must
            // stay aligned with the decode loop, serialize and childSerializers; both elements are
            // flagged as required.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("minimalist_text", INSTANCE, 2);
            serialDesc.addElement("primary_font", false);
            serialDesc.addElement("secondary_font", false);
            descriptor = serialDesc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final MinimalistTextStyleSerialized deserialize(Decoder decoder) {
            RemoteFont primaryFont = null;
            RemoteFont secondaryFont = null;

            // One bit per key, 1 for primary_font and 2 for secondary_font, so reading both keys
            // in either order gives 3.
            int bitMask0 = 0;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // Unknown indices throw rather than being skipped.
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // The primary font read earlier, if any, is supplied as the previous value for
                    // this element.
                    primaryFont = (RemoteFont) compositeDecoder.decodeSerializableElement(serialDescriptor, 0,
                            RemoteFont.$serializer.INSTANCE, primaryFont);
                    bitMask0 |= 1;
                } else if (index == 1) {
                    secondaryFont = (RemoteFont) compositeDecoder.decodeSerializableElement(serialDescriptor, 1,
                            RemoteFont.$serializer.INSTANCE, secondaryFont);
                    bitMask0 |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the object is built, so a missing key is reported
            // only after the whole input has been consumed.
            compositeDecoder.endStructure(serialDescriptor);
            return new MinimalistTextStyleSerialized(bitMask0, primaryFont, secondaryFont);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Lists one font serializer per element index; neither is wrapped as nullable, unlike
            // the font of the default style.
            return new KSerializer[]{RemoteFont.$serializer.INSTANCE, RemoteFont.$serializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, MinimalistTextStyleSerialized value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            RemoteFont.$serializer fontSerializer = RemoteFont.$serializer.INSTANCE;
            // Nothing is skipped here: both elements are always written, matching the required
            // flags in the descriptor.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, fontSerializer, value.primaryFont);
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, fontSerializer, value.secondaryFont);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts the untyped value, so passing another style type throws a ClassCastException.
            serialize(encoder, (MinimalistTextStyleSerialized) value);
        }
    }

    // Used by the serializer; seen1 flags which fields were read, both are required.
    public MinimalistTextStyleSerialized(int seen1, RemoteFont primaryFont, RemoteFont secondaryFont) {
        // A payload missing secondary_font leaves seen1 = 1, and 1 & 3 = 1 is not 3, so
        // construction stops with the missing-field exception before any field is assigned.
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.primaryFont = primaryFont;
        this.secondaryFont = secondaryFont;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
