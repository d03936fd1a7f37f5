package app.support;

/** Which backup key to use: its version, and whether a new one may be made. */
public final class BackupKeyParams {
    public final int version;
    /**
     * When false, only an existing key of this version may be used.
     */
    public final boolean renew;

    public BackupKeyParams(int version, boolean renew) {
        this.version = version;
        this.renew = renew;
    }
}
