package app.support;

import dralalio.launcher.savesystem.Database;

/** Gives jobs the app's database. */
public final class DatabaseHolder {
    public final Database database;

    public DatabaseHolder(Database database) {
        this.database = database;
    }
}
