package app.support;

import kotlin.reflect.KClass;

public final class ClassRefs {
    /**
     * Gives the KClass of a Java class through Kotlin's Reflection.
     */
    public static KClass of(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
