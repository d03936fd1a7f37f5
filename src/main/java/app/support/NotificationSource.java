package app.support;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** Where history notifications come from: user, app, tag and channel. */
@Entity(tableName = "notification_source",
        indices = {@Index(value = {"serial", "packageName", "tag", "channelId"}, unique = true)})
public class NotificationSource {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long serial;
    public String packageName;
    public String tag;
    public String channelId;
    public String channelName;

    public NotificationSource(long id, long serial, String packageName, String tag, String channelId, String channelName) {
        this.id = id;
        this.serial = serial;
        this.packageName = packageName;
        this.tag = tag;
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
