package app.support;

import dralalio.launcher.notification.NotificationCategory;

/** One posted notification in the notification history (flag bits: see LauncherBackgroundTask body 16). */
public class NotificationRecord {
    public int id;
    public int keyHash;
    public long sourceId;
    public long postTime;
    public long postedWhen;
    public long lastAlertTime;
    public int version;
    public int importance;
    public int visibility;
    public int rank;
    public NotificationCategory category;
    public int flags;

    /**
     * Arguments come in field order; the ints and the three times are all the same types, so a
     * swapped pair still compiles.
     */
    public NotificationRecord(int id, int keyHash, long sourceId, long postTime, long postedWhen, long lastAlertTime,
            int version, int importance, int visibility, int rank, NotificationCategory category, int flags) {
        this.id = id;
        this.keyHash = keyHash;
        this.sourceId = sourceId;
        this.postTime = postTime;
        this.postedWhen = postedWhen;
        this.lastAlertTime = lastAlertTime;
        this.version = version;
        this.importance = importance;
        this.visibility = visibility;
        this.rank = rank;
        this.category = category;
        this.flags = flags;
    }
}
