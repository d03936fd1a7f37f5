package app.support;

/**
 * Options of a remote call, and of the key batcher: the size of its Bloom filter in bits.
 */
public final class Config {
    public final int filterSize;

    public Config() {
        // Options made without arguments leave the filter at zero bits.
        this(0);
    }

    public Config(int filterSize) {
        this.filterSize = filterSize;
    }
}
