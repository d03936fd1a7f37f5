package dralalio.launcher.text;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * A font the app loads by name from its font files (assets/fonts/NAME.ttf), saved as
 * {"name": ..., "category": ...}.
 */
public final class RemoteFont {
    /** The fonts the app has, which getFont looks names up in. */
    private static final RemoteFont[] KNOWN = {
            new RemoteFont("albert-sans", 3),
            new RemoteFont("pirata-one", 4),
            new RemoteFont("monoton", 4),
            new RemoteFont("press-start-2p", 4),
            new RemoteFont("rubik-glitch", 4),
    };

    public final String name;

    public final int category;

    public RemoteFont(String name, int category) {
        this.name = name;
        this.category = category;
    }

    public static RemoteFont getFont(String name) {
        for (RemoteFont font : KNOWN) {
            if (font.name.equals(name)) {
                return font;
            }
        }
        throw new IllegalArgumentException("Unknown font " + name);
    }

    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("dralalio.launcher.text.RemoteFont", instance, 2);
            builder.addElement("name", false);
            builder.addElement("category", false);
            descriptor = builder;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public RemoteFont deserialize(Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String name = null;
            int category = 0;
            int presentMask = 0;
            while (true) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    break;
                } else if (index == 0) {
                    name = composite.decodeStringElement(descriptor, 0);
                    presentMask |= 1;
                } else if (index == 1) {
                    category = composite.decodeIntElement(descriptor, 1);
                    presentMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            if (presentMask != 3) {
                PluginExceptionsKt.throwMissingFieldException(presentMask, 3, descriptor);
            }
            return new RemoteFont(name, category);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            RemoteFont font = (RemoteFont) value;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, font.name);
            composite.encodeIntElement(descriptor, 1, font.category);
            composite.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof RemoteFont && name.equals(((RemoteFont) obj).name)
                && category == ((RemoteFont) obj).category;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + category;
    }

    @Override
    public String toString() {
        return "RemoteFont(name=" + name + ", category=" + category + ")";
    }
}
