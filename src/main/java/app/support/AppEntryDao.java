package app.support;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.List;

/** The app-entry table's queries. */
@Dao
public interface AppEntryDao {
    @RawQuery
    List<AppEntry> entries(SupportSQLiteQuery query);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsert(List<AppEntry> entries);

    @Query("DELETE FROM app_entries WHERE packageName = :packageName AND className = :className AND userId = :userId")
    void delete(String packageName, String className, long userId);
}
