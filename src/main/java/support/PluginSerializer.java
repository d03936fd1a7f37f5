package support;

import kotlinx.serialization.internal.GeneratedSerializer;

// Another name of the plugin's GeneratedSerializer.
public interface PluginSerializer extends GeneratedSerializer {
}
