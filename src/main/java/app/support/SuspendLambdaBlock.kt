package app.support

import kotlin.coroutines.Continuation

/** The coroutine body that runs block on the activity. */
class SuspendLambdaBlock(private val block: SuspendFunction2, private val activity: ActivityHolder, completion: Continuation<*>?) :
    Function2<Any?, Any?, Any?> {
    /**
     * scope is ignored; block always runs on the activity given at construction.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = block.invoke(activity, continuation)
}
