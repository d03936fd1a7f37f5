package app.support

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** A Koin scope under the name and call form the callers use: resolve is Scope.get. */
class ServiceLocator(@JvmField val scope: Scope) {
    fun resolve(type: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any =
        scope.get(type, qualifier, parameters)
}
