package app.support;

import dralalio.launcher.savesystem.Database;

/** A DAO over the app's database. */
public final class QueryDao {
    /**
     * The database every query of this DAO runs against.
     */
    public final Database database;

    public QueryDao(Database database) {
        this.database = database;
    }
}
