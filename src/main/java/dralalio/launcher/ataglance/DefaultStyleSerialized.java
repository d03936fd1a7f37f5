/*
 * Holds the font and clock-scale factor of the default style and converts it to and from a
 * serialized structure named "default". The font key must be present, but its value may be null;
 * the extra_clock_scale key is optional and falls back to 1.0. The nested serializer singleton
 * records which keys it read in a bit mask and passes the mask to the mask-checking constructor.
 * That constructor enforces the font key and fills in the scale default. Writing always emits the
 * font and omits a scale of exactly 1.0 unless the encoder asks for defaults.
 */
package dralalio.launcher.ataglance;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import app.support.SerializersHelper;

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

public final class DefaultStyleSerialized implements SerializedStyle {
    public static final Companion Companion = new Companion();
    public final RemoteFont font;
    public final float extraClockScale;

    public DefaultStyleSerialized(RemoteFont font) {
        // A scale of 1.0 is the same default the deserializing constructor applies when the key is
        // absent, so both ways of building a style agree.
        this(font, 1.0f);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DefaultStyleSerialized)) {
            return false;
        }
        DefaultStyleSerialized other = (DefaultStyleSerialized) o;
        if (!Intrinsics.areEqual(this.font, other.font)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and treats 0.0 as different from -0.0, which
        // matches the floatToIntBits hash below.
        if (Float.compare(this.extraClockScale, other.extraClockScale) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        RemoteFont font = this.font;
        // A null font hashes as 0, so a style without a font can still be hashed.
        int fontHash = 0;
        if (font != null) {
            fontHash = font.hashCode();
        }
        return fontHash * 31 + Float.floatToIntBits(this.extraClockScale);
    }

    @Override
    public final String toString() {
        return "Serialized(font=" + this.font + ", extraClockScale=" + this.extraClockScale + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element order fixes the indices font = 0 and extra_clock_scale = 1; the true
            // flag on the second element marks it optional, which lets it be missing without an
            // exception.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("default", INSTANCE, 2);
            serialDesc.addElement("font", false);
            serialDesc.addElement("extra_clock_scale", true);
            descriptor = serialDesc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final DefaultStyleSerialized deserialize(Decoder decoder) {
            // The 0.0f start value is never kept: if index 1 is not read, bit 2 stays clear and
            // the constructor substitutes 1.0.
            float extraClockScale = 0.0f;
            RemoteFont font = null;

            int bitMask0 = 0;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // Nullable decoding accepts an explicit null for the font, and the key still
                    // counts as seen, so bit 1 is set.
                    font = (RemoteFont) compositeDecoder.decodeNullableSerializableElement(serialDescriptor,
                            0, RemoteFont.$serializer.INSTANCE, font);
                    bitMask0 |= 1;
                } else if (index == 1) {
                    extraClockScale = compositeDecoder.decodeFloatElement(serialDescriptor, 1);
                    bitMask0 |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new DefaultStyleSerialized(bitMask0, font, extraClockScale);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The font slot is wrapped as nullable to match the nullable decode and encode calls,
            // and the scale uses the float serializer, in element-index order.
            return new KSerializer[]{
                    SerializersHelper.nullable(RemoteFont.$serializer.INSTANCE),
                    FloatSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, DefaultStyleSerialized value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            RemoteFont.$serializer fontSerializer = RemoteFont.$serializer.INSTANCE;
            RemoteFont font = value.font;
            float extraClockScale = value.extraClockScale;
            // The font is written even when it is null, because the font key is required on read.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, fontSerializer, font);
            // The scale is only written when it differs from its default of 1.0, unless defaults are encoded.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || Float.compare(extraClockScale, 1.0f) != 0) {
                compositeEncoder.encodeFloatElement(serialDescriptor, 1, extraClockScale);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts to DefaultStyleSerialized and delegates to the typed
            // serialize.
            serialize(encoder, (DefaultStyleSerialized) value);
        }
    }

    // Used by the serializer; seen1 flags which fields were read, the font is required.
    public DefaultStyleSerialized(int seen1, RemoteFont font, float extraClockScale) {
        // Only bit 1 is checked. A seen1 of 1 (font only) passes with a scale of 1.0, a seen1 of 3
        // keeps the scale that was read, and a seen1 of 2 or 0 throws the missing-field exception.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.font = font;
        if ((seen1 & 2) == 0) {
            this.extraClockScale = 1.0f;
        } else {
            this.extraClockScale = extraClockScale;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Takes the scale without checks, so any float, including NaN or a negative value, is stored
     * as given.
     */
    public DefaultStyleSerialized(RemoteFont font, float extraClockScale) {
        this.font = font;
        this.extraClockScale = extraClockScale;
    }
}
