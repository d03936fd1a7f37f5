package app.support

/**
 * Placeholder for src/main/java/app/support/HomeActivityCoroutine.kt while that file is on the
 * exclude list (its own issue brings it in): the constructor and fields that ActionLambda uses.
 * build/resources.sh uses it only while the real file is excluded.
 */
class HomeActivityCoroutine(
    @JvmField var outer: Any?, @JvmField val firstArg: Any?, @JvmField val secondArg: Any?, continuation: Any?, @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? =
        throw UnsupportedOperationException("HomeActivityCoroutine.kt is not in the build yet")
}
