package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;
import app.support.AppEntry;
import app.support.AppEntryDao;

/** The app's Room database; Room builds it through Database_Impl. */
@androidx.room.Database(entities = {AppEntry.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    public static final String NAME = "launcher.db";

    public abstract AppEntryDao appEntries();
}
