package app.support;

public final class QueryRepository {
    public final QueryDao dao;

    public QueryRepository(QueryDao dao) {
        this.dao = dao;
    }

    /** Whether some custom icon comes from that icon pack (CoroutineBlock 7). */
    public boolean hasCustomIconsFrom(String iconPack) {
        // The cast throws if the block gives anything but a Boolean.
        return (Boolean) new CoroutineBlock(this, iconPack, null, 7).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
