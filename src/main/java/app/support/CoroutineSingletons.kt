package app.support

/** Kotlin's suspension marker. */
object CoroutineSingletons {
    /**
     * Compare with === to tell that a call suspended rather than returned.
     */
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
