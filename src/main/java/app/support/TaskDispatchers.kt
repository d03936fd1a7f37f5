package app.support

/**
 * Another name for DispatcherRegistry; both names mean the same type.
 */
typealias TaskDispatchers = DispatcherRegistry
