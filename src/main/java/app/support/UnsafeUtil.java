/*
 * Compare-and-set on an object reference field through Unsafe.
 */
package app.support;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {

    /**
     * Returns true on a successful swap. Returns false once the field holds a reference other than
     * expect, compared by identity rather than equals.
     */
    public static boolean compareAndSetField(final Unsafe unsafe, final AtomicHolder obj,
                                             final long offset, final Object expect, final Object update) {

        do {
            if (unsafe.compareAndSwapObject(obj, offset, expect, update)) {
                return true;
            }
            // Retry only while the field still holds the expected value
        } while (unsafe.getObject(obj, offset) == expect);
        return false;
    }

}
