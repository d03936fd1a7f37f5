package app.support;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached icon (PNG bytes) of a user's app or activity; className is null for the app's own icon. */
@Entity(tableName = "icon_cache")
public class IconCacheEntry {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long serial;
    public String packageName;
    public String className;
    public byte[] icon;

    public IconCacheEntry(long id, long serial, String packageName, String className, byte[] icon) {
        this.id = id;
        this.serial = serial;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
    }
}
