package app.support;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A launcher item (an app of a user, by its component name). */
@Entity(tableName = "item", indices = {@Index(value = {"name"}, unique = true)})
public class ItemRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    public String packageName;
    public long userSerial;

    public ItemRecord(long id, String name, String packageName, long userSerial) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.userSerial = userSerial;
    }
}
