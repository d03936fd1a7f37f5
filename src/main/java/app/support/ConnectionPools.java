package app.support;

/**
 * The app database's connections: one writer, several readers. A connection not had within the
 * timeout ends in the SQLITE_BUSY report of TaskRunnable case 1.
 */
public final class ConnectionPools {
    /**
     * One permit, so writes run one at a time.
     */
    public final ConnectionPool writerPool = new ConnectionPool("writer", 1);
    public final ConnectionPool readerPool;
    public final long timeoutMillis;

    /**
     * readers sets the reader permits; timeoutMillis bounds every wait in either pool.
     */
    public ConnectionPools(int readers, long timeoutMillis) {
        this.readerPool = new ConnectionPool("reader", readers);
        this.timeoutMillis = timeoutMillis;
    }

    public ConnectionPool acquire(boolean isReader) throws InterruptedException {
        ConnectionPool pool = isReader ? readerPool : writerPool;
        if (!pool.acquire(timeoutMillis)) {
            new TaskRunnable(this, isReader).create();
        }
        return pool;
    }
}
