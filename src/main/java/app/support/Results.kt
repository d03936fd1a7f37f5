package app.support

/** ResultKt under the name HomeActivityCoroutine uses. */
object Results {
    /**
     * Returns normally for a success; otherwise it throws the failed result's exception.
     */
    fun throwIfFailure(result: Any?) = ResultKt.throwOnFailure(result)
}
