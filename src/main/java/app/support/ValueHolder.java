/*
 * Holds one object, which serves both as an error message naming it and as a lock.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

public final class ValueHolder implements ErrorMessageProvider {

    public static ValueHolder instance;

    public final Object value;

    public ValueHolder(final Object object) {
        value = object;
    }

    @Override
    public String getMessage() {
        return "attempted to overwrite the existing value '" + value + "'";
    }

    public void lockValue() {
        // Entering and leaving the monitor at once makes the caller wait until no other thread
        // holds the value's lock.
        synchronized(value) { }
    }

    public ValueHolder() {
        value = new Object();
        new Handler(Looper.getMainLooper(), new MainThreadCallback(0, this));
    }
}
