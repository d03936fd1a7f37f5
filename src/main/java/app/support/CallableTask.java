package app.support;

import java.util.concurrent.Callable;

/** A unit of database work run inside a transaction (see Database2.runInTransaction). */
public interface CallableTask<V> extends Callable<V> {
    // Unchecked, as Kotlin callers throw.
    @Override
    V call();
}
