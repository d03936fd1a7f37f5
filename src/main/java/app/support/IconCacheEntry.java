package app.support;

/** A cached icon (PNG bytes) of a user's app or activity; className is null for the app's own icon. */
public class IconCacheEntry {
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
