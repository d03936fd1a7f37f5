package app.support;

/** A state with a version that grows with each change. */
public class VersionedState {
    public final long version;

    public VersionedState(long version) {
        this.version = version;
    }

    /** Whether this is a ready state no newer than the other (CoroutineBlock 21). */
    public boolean isFresh(VersionedState other) {
        CoroutineBlock block = new CoroutineBlock(other, null, 21);
        block.receiver = this;
        return (Boolean) block.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
