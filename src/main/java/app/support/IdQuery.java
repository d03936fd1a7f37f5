package app.support;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

/** The id of the item of that name, 0 when there is none (label 0 of its merged class). */
public final class IdQuery implements Function1<Database2, Object> {
    private final String name;

    public IdQuery(String name, int label) {
        this.name = name;
    }

    @Override
    public Object invoke(Database2 connection) {
        SupportSQLiteDatabase db = connection.db;
        try (Cursor cursor = db.query("SELECT id FROM item WHERE name = ?", new Object[] {name})) {
            // Only the first matching row counts. The result is a boxed Long, and an id of 0 can't
            // be told from none.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
