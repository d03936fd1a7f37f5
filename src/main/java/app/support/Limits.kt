package app.support

/**
 * Example: Int.MAX_VALUE becomes 2147418111; small and negative values pass unchanged.
 */
object Limits {
    /** Keeps a value low enough that adding 65536 to it cannot overflow an int. */
    fun clamp(value: Int) = value.coerceAtMost(Int.MAX_VALUE - 65536)
}
