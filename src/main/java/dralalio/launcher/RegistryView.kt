package dralalio.launcher

import org.koin.core.scope.Scope

/** Koin's scope registry as the app's code reads it: its root scope. */
class RegistryView(@JvmField val rootScope: Scope)
