package app.support;

/**
 * Where notifications come from: the user, app, tag and channel of notification-history entries.
 * The app's container also holds one with no source set.
 */
public class NotificationSource {
    public long id;
    public long serial;
    public String packageName;
    public String tag;
    public String channelId;
    public String channelName;

    /**
     * Every field keeps its default: ids 0 and strings null, as for the container's sourceless
     * instance.
     */
    public NotificationSource() {
    }

    public NotificationSource(long id, long serial, String packageName, String tag, String channelId, String channelName) {
        this.id = id;
        this.serial = serial;
        this.packageName = packageName;
        this.tag = tag;
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
