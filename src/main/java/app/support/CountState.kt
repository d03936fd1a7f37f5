package app.support

/** A count, and whether it is above zero as a published flag. */
class CountState(@JvmField var count: Int) {
    val nonEmpty = Setter()

    fun publish() {
        // Call after changing count; the flag does not follow count on its own.
        DispatchLambda(27, this).invoke(nonEmpty)
    }
}
