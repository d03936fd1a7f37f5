package app.support;

import kotlin.jvm.internal.Intrinsics;

// Null-safe equality under the two names the callers use.
public final class ValueComparator {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static kotlinx.coroutines.CoroutineScope getLifecycleScope(androidx.lifecycle.LifecycleOwner owner) {
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }
}
