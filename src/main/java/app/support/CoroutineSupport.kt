package app.support

/**
 * Another name for ContextSwitcher; both refer to the same object.
 */
typealias CoroutineSupport = ContextSwitcher
