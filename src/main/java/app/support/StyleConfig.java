package app.support;

import kotlinx.serialization.KSerializer;

/** The root of saved at-a-glance styles (SerializedStyle extends it); its serializer is polymorphic. */
public interface StyleConfig {
    Companion Companion_2 = new Companion();

    final class Companion {
        public KSerializer serializer() {
            // Hands out SerializedStyle's serializer, so both types read and write the same JSON.
            return SerializedStyle.Companion.serializer();
        }
    }
}
