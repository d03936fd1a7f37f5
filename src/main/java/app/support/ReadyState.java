package app.support;

/** A state whose data is loaded. */
public final class ReadyState extends VersionedState {
    public ReadyState(long version) {
        // version is kept by VersionedState; this class adds no data.
        super(version);
    }
}
