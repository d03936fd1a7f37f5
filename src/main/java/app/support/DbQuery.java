package app.support;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

/**
 * Database reads by label: 1, a cached icon's bytes for (serial, package, class), any class of the
 * package when the class is null; 6, the stored shortcut for (package, shortcut id, user), or null.
 */
public final class DbQuery implements Function1<Database2, Object> {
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
        // The shortcut id goes in the class-name slot and the user serial in serial.
        this(label, userSerial, packageName, shortcutId);
    }

    @Override
    public Object invoke(Database2 connection) {
        SupportSQLiteDatabase db = connection.db;
        // Any label other than 1 reads a shortcut.
        if (label == 1) {
            // With no class, LIMIT 1 without ORDER BY lets SQLite pick which class's row comes
            // back.
            String sql = "SELECT icon FROM icon_cache WHERE serial = ? AND packageName = ?"
                    + (name == null ? "" : " AND className = ?") + " LIMIT 1";
            // Args must match the placeholders in count and order: serial, package, then class
            // when given.
            Object[] args = name == null ? new Object[] {serial, packageName} : new Object[] {serial, packageName, name};
            try (Cursor cursor = db.query(sql, args)) {
                // No row gives null, not an empty array.
                return cursor.moveToFirst() ? cursor.getBlob(0) : null;
            }
        }
        // user is matched against serial and shortcut_id against name, as the second constructor
        // stores them.
        try (Cursor c = db.query("SELECT * FROM Shortcut WHERE package_name = ? AND shortcut_id = ? AND user = ?",
                new Object[] {packageName, name, serial})) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so a missing column throws IllegalArgumentException. NULL
            // columns stay null.
            ShortcutRecord record = new ShortcutRecord(c.getInt(c.getColumnIndexOrThrow("id")), packageName,
                    text(c, "class_name"), serial, name, text(c, "launch_intents"), text(c, "categories"), text(c, "label"),
                    text(c, "original_label"), NormalizedLabelParser.parse(text(c, "normalized_label")), text(c, "section_label"),
                    number(c, "flags").intValue(), blob(c, "original_icon"), number(c, "time_stamp"), number(c, "type").intValue(),
                    number(c, "fallback_app_id").intValue(), number(c, "app_id").intValue(), number(c, "usage").intValue(),
                    text(c, "icon_res"), text(c, "long_label"), number(c, "rank").intValue(), number(c, "custom_icon_id"));
            record.icon = blob(c, "icon");
            record.iconNotBadged = blob(c, "icon_not_badged");
            // These four columns and the int ones above must hold a value, because intValue on a
            // null throws NullPointerException.
            record.originalIconColor = number(c, "original_icon_color").intValue();
            record.iconColor = number(c, "icon_color").intValue();
            return record;
        }
    }

    /**
     * NULL-aware reads: a SQL NULL stays null instead of turning into 0 or an empty value.
     */
    private static String text(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getString(index);
    }

    private static Long number(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getLong(index);
    }

    private static byte[] blob(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getBlob(index);
    }
}
