package app.support

/**
 * Only an alias: Timestamp and Instant are the same type and mix freely.
 */
typealias Timestamp = kotlin.time.Instant
