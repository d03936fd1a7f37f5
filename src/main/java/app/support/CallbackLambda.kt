package app.support

/** Told whether access was granted after asking (kind 5: nothing more to do). */
class CallbackLambda(val kind: Int) : (Boolean) -> Unit {
    /**
     * Nothing happens here, whether or not access was granted.
     */
    override fun invoke(granted: Boolean) {}
}
