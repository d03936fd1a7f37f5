/*
 * Holds the two fonts of a day-of-week style and converts it to and from a serialized structure
 * named "day_of_week" with the required keys "primary_font" and "secondary_font". The nested
 * serializer singleton reads the keys in any order and records each one it sees in a bit mask. It
 * then hands that mask to the mask-checking constructor, which throws if either key was absent.
 * Writing emits both fonts in index order through the same font serializer, and
 * Companion.serializer exposes that singleton.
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

public final class DayOfWeekStyleSerialized implements SerializedStyle {
    public static final Companion Companion = new Companion();
    public final RemoteFont primaryFont;
    public final RemoteFont secondaryFont;

    public DayOfWeekStyleSerialized(RemoteFont primaryFont, RemoteFont secondaryFont) {
        this.primaryFont = primaryFont;
        this.secondaryFont = secondaryFont;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayOfWeekStyleSerialized)) {
            return false;
        }
        DayOfWeekStyleSerialized other = (DayOfWeekStyleSerialized) o;
        // Intrinsics.areEqual is a null-tolerant equals, so two styles holding null in the same
        // font slot compare equal here.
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
        // Combines the font hashes as primary * 31 + secondary and dereferences both fonts, so it
        // relies on each being non-null; equal styles hash equally because equals compares the
        // same two fields.
        return this.primaryFont.hashCode() * 31 + this.secondaryFont.hashCode();
    }

    @Override
    public final String toString() {
        return "Serialized(primaryFont=" + this.primaryFont + ", secondaryFont=" + this.secondaryFont + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE is declared before the static block, so it is already set when the descriptor
         * below is built with it as owner.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of the addElement calls fixes the element indices, primary_font as 0 and
            // secondary_font as 1, which deserialize, serialize and childSerializers all rely on;
            // false marks each element as required.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("day_of_week", INSTANCE, 2);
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
        public final DayOfWeekStyleSerialized deserialize(Decoder decoder) {
            // Bit 1 records primary_font and bit 2 records secondary_font; for example, a payload
            // with only primary_font ends with bitMask0 = 1, which the constructor rejects.
            int bitMask0 = 0;
            RemoteFont secondaryFont = null;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            RemoteFont primaryFont = null;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // Any index other than 0 or 1 is
                // rejected below rather than skipped.
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // The value decoded so far is passed as the previous value, so a repeated key
                    // is decoded with the earlier result available to the decoder.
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
            compositeDecoder.endStructure(serialDescriptor);
            return new DayOfWeekStyleSerialized(bitMask0, primaryFont, secondaryFont);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns the serializers in element-index order; both slots use the same font
            // serializer and neither is wrapped as nullable.
            return new KSerializer[]{RemoteFont.$serializer.INSTANCE, RemoteFont.$serializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, DayOfWeekStyleSerialized value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Both fonts are written unconditionally, index 0 then index 1, since neither element
            // is optional.
            RemoteFont.$serializer fontSerializer = RemoteFont.$serializer.INSTANCE;
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, fontSerializer, value.primaryFont);
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, fontSerializer, value.secondaryFont);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for callers holding an untyped value; anything other than a
            // DayOfWeekStyleSerialized fails the cast with a ClassCastException.
            serialize(encoder, (DayOfWeekStyleSerialized) value);
        }
    }

    // Used by the serializer; seen1 flags which fields were read, both are required.
    public DayOfWeekStyleSerialized(int seen1, RemoteFont primaryFont, RemoteFont secondaryFont) {
        // Masking with 3 keeps bits 1 and 2, so only a seen1 with both bits set passes, such as 3;
        // values of 0, 1 or 2 lead to the missing-field exception before any field is assigned.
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
