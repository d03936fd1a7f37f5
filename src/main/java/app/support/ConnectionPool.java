package app.support;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** A fixed number of database connections, taken and given back. */
public final class ConnectionPool {
    private final String name;
    private final int size;
    private final Semaphore free;

    public ConnectionPool(String name, int size) {
        this.name = name;
        this.size = size;
        // A fair semaphore: waiting threads get permits in arrival order, so no waiter starves.
        this.free = new Semaphore(size, true);
    }

    public boolean acquire(long timeoutMillis) throws InterruptedException {
        // False when no permit frees within the timeout; the caller then holds no permit.
        return free.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void release() {
        free.release();
    }

    public void dumpState(StringBuilder out) {
        // In use is size minus free permits: size 4 with 1 free prints "3 of 4 in use".
        out.append('\t').append(name).append(": ").append(size - free.availablePermits())
                .append(" of ").append(size).append(" in use, ").append(free.getQueueLength())
                .append(" waiting\n");
    }
}
