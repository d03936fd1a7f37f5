package app.support

/**
 * Elements are untyped, so receivers must cast what they get.
 */
typealias ProducerChannel = kotlinx.coroutines.channels.ProducerScope<Any?>
