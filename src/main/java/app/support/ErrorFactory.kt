package app.support

/**
 * Any other value becomes IllegalStateException with its text, and with it as cause when it is a
 * Throwable.
 */
object ErrorFactory {
    /** The error to throw for a value: the value itself when it is an unchecked one. */
    @JvmStatic
    fun create(value: Any?): RuntimeException = value as? RuntimeException ?: IllegalStateException(value.toString(), value as? Throwable)
}
