package app.support;

/** A state with a version that grows with each change. */
public class VersionedState {
    /**
     * Final, so a new version means a new instance.
     */
    public final long version;

    public VersionedState(long version) {
        this.version = version;
    }
}
