package app.support

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.registry.ScopeRegistry

/**
 * Koin's global context under the names the callers use: getComponent() is GlobalContext.get(),
 * component its scope registry and rootLocator the root scope.
 */
@OptIn(KoinInternalApi::class)
class AppHolder private constructor(koin: Koin) {
    @JvmField val component = Registry(koin.scopeRegistry)

    class Registry(registry: ScopeRegistry) {
        @JvmField val rootLocator = ServiceLocator(registry.rootScope)
    }

    companion object {
        @JvmStatic
        fun getComponent() = AppHolder(GlobalContext.get())
    }
}
