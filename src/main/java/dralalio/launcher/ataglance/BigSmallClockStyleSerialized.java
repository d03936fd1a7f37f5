/*
 * Holds the layout settings for a clock drawn as separate hours and minutes texts: a font, two
 * text sizes in dp, two optional color overrides, a horizontal gap and a vertical offset for the
 * minutes. It maps them to a seven-element "big_small_clock" structure. The $serializer singleton
 * decodes elements in any order by index, setting bit 2^n for index n. It then passes the mask to
 * the mask-taking constructor, which checks the five required bits and resets any unseen color
 * override to null. Encoding writes the elements in index order and skips a null override unless
 * the encoder asks for defaults. copy swaps only the font, and equals and hashCode cover all seven
 * fields.
 */
package dralalio.launcher.ataglance;

import app.support.SerializedStyle;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import app.support.SerializerUtils;
import app.support.StringHelpers;

import dralalio.launcher.text.RemoteFont;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

public final class BigSmallClockStyleSerialized implements SerializedStyle {

    /**
     * hashCode calls font.hashCode() directly, so an instance with a null font cannot be hashed.
     */
    public final RemoteFont font;

    public final int hoursTextSizeDp;

    public final int minutesTextSizeDp;

    /**
     * A null here means no override; the two color fields are the only elements the descriptor
     * marks optional.
     */
    public final Integer hoursTextColorOverride;

    public final Integer minutesTextColorOverride;

    public final int horizontalGapDp;

    public final int minutesTextVerticalOffsetDp;

    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Element order fixes indices 0 to 6. childSerializers, deserialize, serialize and the
            // mask bits all rely on these indices, so reordering one place without the others
            // misaligns them.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("big_small_clock", instance, 7);
            builder.addElement("font", false);
            builder.addElement("hours_text_size", false);
            builder.addElement("minutes_text_size", false);
            // A true flag lets the two overrides be absent, which leaves bits 8 and 16 clear
            // without triggering a missing-field error.
            builder.addElement("hours_text_color_override", true);
            builder.addElement("minutes_text_color_override", true);
            builder.addElement("horizontal_gap", false);
            builder.addElement("minutes_text_vertical_offset", false);
            descriptor = builder;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The color serializers are wrapped as nullable so that an explicit null can be
            // decoded as well as omitted.
            KSerializer hoursColorSerializer = SerializerUtils.nullable(intSerializer);
            KSerializer minutesColorSerializer = SerializerUtils.nullable(intSerializer);
            return new KSerializer[]{RemoteFont.$serializer.INSTANCE, intSerializer, intSerializer, hoursColorSerializer, minutesColorSerializer, intSerializer, intSerializer};
        }

        @Override
        public final BigSmallClockStyleSerialized deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Integer hoursColor = null;
            Integer minutesColor = null;
            RemoteFont font = null;
            // The primitive fields below start at 0, but the constructor rejects any required
            // field that was not read, so these zeros never reach a built object.
            boolean reading = true;
            int hoursSize = 0;
            int minutesSize = 0;
            int gap = 0;
            int verticalOffset = 0;
            int presentMask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // The font's own serializer decodes a nested structure, and a repeated
                        // "font" key replaces the earlier value.
                        font = (RemoteFont) composite.decodeSerializableElement(descriptor, 0, RemoteFont.$serializer.INSTANCE, font);
                        presentMask |= 1;
                        break;
                    case 1:
                        hoursSize = composite.decodeIntElement(descriptor, 1);
                        presentMask |= 2;
                        break;
                    case 2:
                        minutesSize = composite.decodeIntElement(descriptor, 2);
                        presentMask |= 4;
                        break;
                    case 3:
                        // Reading an explicit null still sets bit 8, so the constructor keeps the
                        // decoded null rather than treating the field as absent.
                        hoursColor = (Integer) composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, hoursColor);
                        presentMask |= 8;
                        break;
                    case 4:
                        minutesColor = (Integer) composite.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, minutesColor);
                        presentMask |= 16;
                        break;
                    case 5:
                        gap = composite.decodeIntElement(descriptor, 5);
                        presentMask |= 32;
                        break;
                    case 6:
                        verticalOffset = composite.decodeIntElement(descriptor, 6);
                        presentMask |= 64;
                        break;
                    default:
                        // Any index other than 0 to 6 or DECODE_DONE aborts decoding before
                        // endStructure runs.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            // The arguments follow the constructor's order, which is the descriptor order with the
            // mask placed first.
            return new BigSmallClockStyleSerialized(presentMask, font, hoursSize, minutesSize, hoursColor, minutesColor, gap, verticalOffset);
        }

        public final void serialize(Encoder encoder, BigSmallClockStyleSerialized serialized) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            RemoteFont.$serializer fontSerializer = RemoteFont.$serializer.INSTANCE;
            RemoteFont font = serialized.font;
            Integer minutesTextColorOverride = serialized.minutesTextColorOverride;
            Integer hoursTextColorOverride = serialized.hoursTextColorOverride;
            // The font goes through the non-nullable RemoteFont serializer with no null check,
            // unlike the two color overrides.
            composite.encodeSerializableElement(descriptor, 0, fontSerializer, font);
            composite.encodeIntElement(descriptor, 1, serialized.hoursTextSizeDp);
            composite.encodeIntElement(descriptor, 2, serialized.minutesTextSizeDp);
            // Optional color overrides are written only when set or when defaults are encoded.
            if (composite.shouldEncodeElementDefault(descriptor, 3) || hoursTextColorOverride != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, hoursTextColorOverride);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || minutesTextColorOverride != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, minutesTextColorOverride);
            }
            // The gap and offset are always written because they are required on decode.
            composite.encodeIntElement(descriptor, 5, serialized.horizontalGapDp);
            composite.encodeIntElement(descriptor, 6, serialized.minutesTextVerticalOffsetDp);
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BigSmallClockStyleSerialized) o);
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

    /**
     * Returns a new instance that replaces the font and carries every other field over, including
     * null overrides; the argument object is left unchanged.
     */
    public static BigSmallClockStyleSerialized copy(BigSmallClockStyleSerialized serialized, RemoteFont font) {
        return new BigSmallClockStyleSerialized(font, serialized.hoursTextSizeDp, serialized.minutesTextSizeDp, serialized.hoursTextColorOverride, serialized.minutesTextColorOverride, serialized.horizontalGapDp, serialized.minutesTextVerticalOffsetDp);
    }

    @Override
    public final String toString() {
        // The output lists all seven fields in declaration order between "Serialized(" and ")".
        return StringHelpers.finish(new StringBuilder("Serialized(font=").append(this.font)
                .append(", hoursTextSizeDp=").append(this.hoursTextSizeDp).append(", minutesTextSizeDp=")
                .append(this.minutesTextSizeDp).append(", hoursTextColorOverride=").append(this.hoursTextColorOverride)
                .append(", minutesTextColorOverride=").append(this.minutesTextColorOverride)
                .append(", horizontalGapDp=").append(this.horizontalGapDp).append(", minutesTextVerticalOffsetDp="),
                this.minutesTextVerticalOffsetDp, ")");
    }

    public BigSmallClockStyleSerialized(RemoteFont font, int hoursTextSizeDp, int minutesTextSizeDp, Integer hoursTextColorOverride, Integer minutesTextColorOverride, int horizontalGapDp, int minutesTextVerticalOffsetDp) {
        this.font = font;
        this.hoursTextSizeDp = hoursTextSizeDp;
        this.minutesTextSizeDp = minutesTextSizeDp;
        this.hoursTextColorOverride = hoursTextColorOverride;
        this.minutesTextColorOverride = minutesTextColorOverride;
        this.horizontalGapDp = horizontalGapDp;
        this.minutesTextVerticalOffsetDp = minutesTextVerticalOffsetDp;
    }

    // Used by the serializer; bits 0-2, 5 and 6 of the mask mark required fields.
    public BigSmallClockStyleSerialized(int i, RemoteFont font, int hoursTextSizeDp, int minutesTextSizeDp, Integer hoursTextColorOverride, Integer minutesTextColorOverride, int horizontalGapDp, int minutesTextVerticalOffsetDp) {
        // The value 103 is 1 + 2 + 4 + 32 + 64. For example, a mask of 127 gives 127 & 103 = 103
        // and passes, while a mask of 95 (no gap) gives 95 & 103 = 71 and throws. The color bits 8
        // and 16 are outside 103, so their absence never fails.
        if (103 != (i & 103)) {
            PluginExceptionsKt.throwMissingFieldException(i, 103, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.font = font;
        this.hoursTextSizeDp = hoursTextSizeDp;
        this.minutesTextSizeDp = minutesTextSizeDp;
        // An override that was not seen becomes null, whatever was passed in, which matches the
        // descriptor's optional flag.
        if ((i & 8) == 0) {
            this.hoursTextColorOverride = null;
        } else {
            this.hoursTextColorOverride = hoursTextColorOverride;
        }
        if ((i & 16) == 0) {
            this.minutesTextColorOverride = null;
        } else {
            this.minutesTextColorOverride = minutesTextColorOverride;
        }
        this.horizontalGapDp = horizontalGapDp;
        this.minutesTextVerticalOffsetDp = minutesTextVerticalOffsetDp;
    }

    @Override
    public final int hashCode() {
        int minutesColorHash = 0;
        // This uses the usual 31-multiplier chain over the fields in declaration order. With a
        // font hash h, hours size 40 and minutes size 20, this step gives ((h*31 + 40)*31 +
        // 20)*31.
        int fontAndSizesHash = (((this.font.hashCode() * 31) + this.hoursTextSizeDp) * 31 + this.minutesTextSizeDp) * 31;
        Integer hoursColor = this.hoursTextColorOverride;
        // A null override contributes 0, so any two instances that equals treats as equal also
        // hash the same.
        int hashWithHoursColor = (fontAndSizesHash + (hoursColor != null ? hoursColor.hashCode() : 0)) * 31;
        Integer minutesColor = this.minutesTextColorOverride;
        if (minutesColor != null) {
            minutesColorHash = minutesColor.hashCode();
        }
        // The gap and vertical offset are folded in last, keeping the same order that equals
        // checks.
        return ((((hashWithHoursColor + minutesColorHash) * 31) + this.horizontalGapDp) * 31) + this.minutesTextVerticalOffsetDp;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits straight to true without comparing fields.
        if (this != obj) {
            if (obj instanceof BigSmallClockStyleSerialized) {
                BigSmallClockStyleSerialized other = (BigSmallClockStyleSerialized) obj;
                // Intrinsics.areEqual is used for the font and the nullable overrides so that two
                // nulls compare as equal; the int fields use ==.
                if ((!Intrinsics.areEqual(this.font, other.font)) || this.hoursTextSizeDp != other.hoursTextSizeDp || this.minutesTextSizeDp != other.minutesTextSizeDp || (!Intrinsics.areEqual(this.hoursTextColorOverride, other.hoursTextColorOverride)) || (!Intrinsics.areEqual(this.minutesTextColorOverride, other.minutesTextColorOverride)) || this.horizontalGapDp != other.horizontalGapDp || this.minutesTextVerticalOffsetDp != other.minutesTextVerticalOffsetDp) {
                    return false;
                }
            } else {
                // Anything that is not a BigSmallClockStyleSerialized, null included, is unequal.
                return false;
            }
        }
        return true;
    }
}
