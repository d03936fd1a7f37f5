package app.support;

/** Settings of the key batcher: the size of its Bloom filter in bits. */
public final class Config {
    public final int filterSize;

    public Config(int filterSize) {
        this.filterSize = filterSize;
    }
}
