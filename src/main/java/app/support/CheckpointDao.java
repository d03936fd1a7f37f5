package app.support;

import android.database.Cursor;

import dralalio.launcher.savesystem.Database;

/** Writes the write-ahead log back into the main database file. */
public final class CheckpointDao {
    private final Database database;

    public CheckpointDao(Database database) {
        this.database = database;
    }

    public void checkpoint() {
        try (Cursor cursor = database.getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(FULL)")) {
            cursor.moveToFirst();
        }
    }
}
