package app.support;

import dralalio.launcher.savesystem.Database;

/** CustomIconDao as Room generates it: it holds the database its bodies run on. */
public final class CustomIconDaoImpl implements CustomIconDao {
    public final Database database;

    public CustomIconDaoImpl(Database database) {
        this.database = database;
    }
}
