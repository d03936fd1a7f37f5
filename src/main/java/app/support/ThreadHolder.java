package app.support;

import android.util.TypedValue;

/** A TypedValue per thread, for resource lookups that need a scratch value. */
public final class ThreadHolder {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    private ThreadHolder() {
    }
}
