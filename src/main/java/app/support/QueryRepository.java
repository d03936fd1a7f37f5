package app.support;

public final class QueryRepository {
    public final QueryDao dao;

    public QueryRepository(QueryDao dao) {
        this.dao = dao;
    }
}
