package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;
import app.support.IconCacheEntry;
import app.support.ItemDao;
import app.support.ItemRecord;
import app.support.NotificationDao;
import app.support.NotificationRecord;
import app.support.NotificationSource;
import app.support.ShortcutDao;
import app.support.ShortcutRecord;

/** The app's Room database. */
@androidx.room.Database(entities = {NotificationRecord.class, NotificationSource.class, IconCacheEntry.class,
        ShortcutRecord.class, ItemRecord.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    private final NotificationDao notificationDao = new NotificationDao(this);
    private final ShortcutDao shortcutDao = new ShortcutDao(this);
    private final ItemDao itemDao = new ItemDao(this);

    public NotificationDao notificationDao() {
        return notificationDao;
    }

    public ShortcutDao shortcutDao() {
        return shortcutDao;
    }

    public ItemDao itemDao() {
        return itemDao;
    }
}
