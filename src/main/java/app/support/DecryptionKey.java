package app.support;

import javax.crypto.SecretKey;

/** The AES key that opens imported user data. */
public final class DecryptionKey {
    /**
     * Final: the key is fixed once the holder is built.
     */
    public final SecretKey key;

    public DecryptionKey(SecretKey key) {
        this.key = key;
    }
}
