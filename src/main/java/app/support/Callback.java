package app.support;

import kotlin.jvm.functions.Function1;

/** A one-argument lambda (Kotlin's Function1) under the name the merged lambda classes use. */
public interface Callback extends Function1<Object, Object> {
    /** Hands a batch of keys to whatever stores them. */
    default void store(Object keys) {
        // The result of invoke is dropped.
        invoke(keys);
    }
}
