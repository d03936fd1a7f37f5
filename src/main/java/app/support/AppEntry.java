package app.support;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** One launchable activity the launcher knows: flags 2 wait for storage, 0x100 hide, 0x200 remove. */
@Entity(tableName = "app_entries", primaryKeys = {"packageName", "className", "userId"})
public class AppEntry {
    @NonNull
    public String packageName;
    @NonNull
    public String className;
    public long userId;
    public int flags;
    public long timestamp;

    public AppEntry(@NonNull String packageName, @NonNull String className, long userId, int flags, long timestamp) {
        this.packageName = packageName;
        this.className = className;
        this.userId = userId;
        this.flags = flags;
        this.timestamp = timestamp;
    }
}
