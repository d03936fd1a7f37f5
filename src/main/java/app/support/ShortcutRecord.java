package app.support;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A stored app shortcut (table Shortcut). */
@Entity(tableName = "Shortcut")
public class ShortcutRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "package_name")
    public String packageName;
    public long user;
    @ColumnInfo(name = "shortcut_id")
    public String shortcutId;
    public String label;

    public ShortcutRecord(int id, String packageName, long user, String shortcutId, String label) {
        this.id = id;
        this.packageName = packageName;
        this.user = user;
        this.shortcutId = shortcutId;
        this.label = label;
    }
}
