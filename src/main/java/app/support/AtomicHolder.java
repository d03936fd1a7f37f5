package app.support;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** One value that changes only by compare-and-set (UnsafeUtil's CAS with retry). */
public final class AtomicHolder {
    private static final Unsafe UNSAFE;
    private static final long OFFSET;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
            // The offset is looked up by name, so renaming value fails at class load.
            OFFSET = UNSAFE.objectFieldOffset(AtomicHolder.class.getDeclaredField("value"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Volatile so get sees a value set by compareAndSet on another thread.
     */
    private volatile Object value;

    public AtomicHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return UnsafeUtil.compareAndSetField(UNSAFE, this, OFFSET, expect, update);
    }
}
