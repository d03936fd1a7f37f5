package app.support;

import dralalio.launcher.savesystem.Database;

/** Gives jobs the app's database. */
public final class DatabaseHolder {
    public final Database database;

    public DatabaseHolder(Database database) {
        this.database = database;
    }

    /** Drops the custom icons taken from that icon pack (CoroutineBlock 8). */
    public void deleteCustomIcons(String iconPack) {
        // The block is started straight on the calling thread, and its return value is dropped.
        new CoroutineBlock(this, iconPack, null, 8).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
