package app.support;

import java.util.concurrent.CountDownLatch;

/** A value that is set once; a thread may block until it is there. */
public final class DeferredValue {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Object value;

    public void complete(Object value) {
        this.value = value;
        latch.countDown();
    }

    /** Blocks until the value is set; an interrupt ends the wait with InterruptedException. */
    public static Object await(DeferredValue deferred) throws InterruptedException {
        deferred.latch.await();
        return deferred.value;
    }
}
