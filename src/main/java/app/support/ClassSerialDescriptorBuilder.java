package app.support;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

// The plugin-style descriptor of a serializable class, built element by element.
public final class ClassSerialDescriptorBuilder extends PluginGeneratedSerialDescriptor {
    public ClassSerialDescriptorBuilder(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }
}
