package app.support;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

/**
 * Database reads by label: 1, a cached icon's bytes for (serial, package, class), any class of the
 * package when the class is null; 6, the stored shortcut for (package, shortcut id, user), or null.
 */
public final class DbQuery implements Function1<SupportSQLiteDatabase, Object> {
    private final int label;
    private final long serial;
    private final String packageName;
    private final String name;

    public DbQuery(int label, long serial, String packageName, String className) {
        this.label = label;
        this.serial = serial;
        this.packageName = packageName;
        this.name = className;
    }

    public DbQuery(String packageName, String shortcutId, long userSerial, ShortcutDao dao, int label) {
        this(label, userSerial, packageName, shortcutId);
    }

    @Override
    public Object invoke(SupportSQLiteDatabase db) {
        if (label == 1) {
            String sql = "SELECT icon FROM icon_cache WHERE serial = ? AND packageName = ?"
                    + (name == null ? "" : " AND className = ?") + " LIMIT 1";
            Object[] args = name == null ? new Object[] {serial, packageName} : new Object[] {serial, packageName, name};
            try (Cursor cursor = db.query(sql, args)) {
                return cursor.moveToFirst() ? cursor.getBlob(0) : null;
            }
        }
        try (Cursor cursor = db.query("SELECT id, package_name, user, shortcut_id, label FROM Shortcut"
                + " WHERE package_name = ? AND shortcut_id = ? AND user = ?", new Object[] {packageName, name, serial})) {
            return cursor.moveToFirst() ? new ShortcutRecord(cursor.getInt(0), cursor.getString(1), cursor.getLong(2),
                    cursor.getString(3), cursor.getString(4)) : null;
        }
    }
}
