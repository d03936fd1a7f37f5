package app.support;

import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class IntDescriptor {
    /**
     * kotlinx-serialization's built-in Int descriptor, built once when the class loads.
     */
    public static final SerialDescriptor INSTANCE = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE).getDescriptor();
}
