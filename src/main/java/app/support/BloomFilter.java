package app.support;

import java.util.BitSet;

/** A Bloom filter of int hashes: size bits, a number of probes each. */
public final class BloomFilter {
    private final BitSet bits;
    private final int size;
    private final int probes;

    /**
     * size must be positive, because floorMod by zero throws.
     */
    public BloomFilter(int size, int probes) {
        this.size = size;
        this.probes = probes;
        this.bits = new BitSet(size);
    }

    private int bit(int hash, int probe) {
        // floorMod keeps the index in 0..size-1 even when the int arithmetic overflows to a
        // negative value.
        return Math.floorMod(hash * 31 + probe * (hash >>> 16 | 1) + probe, size);
    }

    public void add(int hash) {
        for (int i = 0; i < probes; i++) {
            bits.set(bit(hash, i));
        }
    }

    /**
     * False means the hash was surely never added; true may be a false positive.
     */
    public boolean contains(int hash) {
        for (int i = 0; i < probes; i++) {
            if (!bits.get(bit(hash, i))) {
                return false;
            }
        }
        return true;
    }
}
