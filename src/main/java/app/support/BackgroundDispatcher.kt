package app.support

/**
 * Background work runs on the I/O dispatcher; the two names are interchangeable.
 */
typealias BackgroundDispatcher = IoDispatcher
