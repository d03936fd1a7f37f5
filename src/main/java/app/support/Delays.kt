package app.support

object Delays {
    /**
     * kotlinx delay returns at once, without suspending, for zero or negative millis.
     */
    fun delay(millis: Long, cont: Any?): Any? = suspendCall(cont) { kotlinx.coroutines.delay(millis) }
}
