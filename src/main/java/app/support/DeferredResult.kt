package app.support

import kotlinx.coroutines.Deferred

/** A result still being computed (kotlinx Deferred). */
class DeferredResult(@JvmField val deferred: Deferred<Any?>)
