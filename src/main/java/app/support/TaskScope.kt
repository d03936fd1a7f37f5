package app.support

/**
 * The same type as CoroutineScope; the two names are interchangeable.
 */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
