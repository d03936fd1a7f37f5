package app.support;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyFactory {
    // mode: 1 synchronized, 2 publication, 3 none (one thread only).
    public static LazyHolder create(int mode, Function0 initializer) {
        // Mode must be 1 to 3; any other value throws ArrayIndexOutOfBoundsException.
        return new LazyHolder(LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer));
    }
}
