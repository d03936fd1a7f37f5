package app.support

import kotlin.reflect.KClass

/** The Kotlin class of a Java class, as Koin keys its definitions. */
object TypeKeys {
    /**
     * Equal Java classes give equal KClass values, so a Java caller's key matches the one
     * registered from Kotlin.
     */
    @JvmStatic
    fun keyOf(type: Class<*>): KClass<*> = type.kotlin
}
