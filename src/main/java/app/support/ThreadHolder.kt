package app.support

import android.util.TypedValue

/** A TypedValue per thread, for resource lookups that need a scratch value. */
object ThreadHolder {
    /**
     * Starts empty on every thread: get() gives null until that thread sets a value, and one
     * thread's value is never seen by another.
     */
    @JvmField val tempValue = ThreadLocal<TypedValue>()
}
