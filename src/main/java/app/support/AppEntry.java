package app.support;

import android.content.Intent;

/**
 * One launchable activity the launcher knows: flags 2 wait for storage, 0x100 hide, 0x200 remove.
 * An entry made from an intent (with its key) opens through that intent instead.
 */
public class AppEntry {
    public String packageName;
    public String className;
    public long userId;
    public int flags;
    public long timestamp;
    public Intent intent;
    public int key;

    public AppEntry(String packageName, String className, long userId, int flags, long timestamp) {
        this.packageName = packageName;
        this.className = className;
        this.userId = userId;
        this.flags = flags;
        this.timestamp = timestamp;
    }

    public AppEntry(Intent intent, int key) {
        this.intent = intent;
        this.key = key;
    }
}
