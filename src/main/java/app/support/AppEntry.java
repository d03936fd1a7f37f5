package app.support;

/** One launchable activity the launcher knows: flags 2 wait for storage, 0x100 hide, 0x200 remove. */
public class AppEntry {
    public String packageName;
    public String className;
    public long userId;
    public int flags;
    public long timestamp;

    public AppEntry(String packageName, String className, long userId, int flags, long timestamp) {
        this.packageName = packageName;
        this.className = className;
        this.userId = userId;
        this.flags = flags;
        this.timestamp = timestamp;
    }
}
