package app.support

/**
 * Only an alias: both names are the same javax.inject type.
 */
typealias ValueSupplier = javax.inject.Provider<Any>
