package app.support

import kotlin.coroutines.Continuation

/** kotlin.coroutines.Continuation as the merged lambdas take it. */
typealias ContinuationHandle = Continuation<Any?>
