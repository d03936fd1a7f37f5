package app.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The event store's database: one table of queued events. */
public final class EventsDbHelper extends SQLiteOpenHelper {
    /** The schema version. */
    public static final int DEFAULT_OPTIONS = 1;

    /**
     * The version comes first here, unlike in SQLiteOpenHelper; there is no cursor factory.
     */
    public EventsDbHelper(int schemaVersion, Context context, String name) {
        super(context, name, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, payload BLOB, timestamp_ms INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade drops the table and its queued events, then rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
