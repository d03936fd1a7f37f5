package dralalio.launcher

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

/** Koin's container as the app's code reads it: registry.rootScope. */
@OptIn(KoinInternalApi::class)
class KoinView(koin: Koin) {
    /**
     * Holds the root scope taken at construction; it is not looked up again.
     */
    @JvmField val registry = RegistryView(koin.scopeRegistry.rootScope)
}
