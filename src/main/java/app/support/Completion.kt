package app.support

/** kotlin.Unit under the names the merged lambdas use. */
object Completion {
    /**
     * Both fields hold the same Unit object.
     */
    @JvmField val VALUE = Unit
    @JvmField val INSTANCE = Unit
}
