package app.support

/** SuspendLambda under the name HomeActivityCoroutine uses. */
typealias ContinuationLambda = SuspendLambda
