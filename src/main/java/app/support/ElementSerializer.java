package app.support;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

// The items of the backend models' plain list fields: strings.
public final class ElementSerializer {
    /**
     * Kotlin's built-in String serializer, reached from Java through the String companion object.
     */
    public static final KSerializer<String> INSTANCE = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
}
