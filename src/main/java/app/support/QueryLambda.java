package app.support;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** DAO bodies on one string key, run on a Database2 connection; index picks the statement. */
public final class QueryLambda implements Function1<Database2, Object> {
    private final String key;
    private final int index;

    public QueryLambda(String key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public Object invoke(Database2 connection) {
        // Only 1 is a query; every other index runs the delete below.
        if (index == 1) {
            // 1 when some custom icon comes from the icon pack named by key, else 0
            try (Cursor cursor = connection.db.query(
                    "SELECT EXISTS(SELECT 1 FROM CustomIcon WHERE source_ippn = ?)", new Object[]{key})) {
                // Try-with-resources closes the cursor even when reading throws.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }
        // 5: the custom icons taken from the icon pack named by key are dropped
        connection.db.execSQL("DELETE FROM CustomIcon WHERE source_ippn = ?", new Object[]{key});
        // The delete gives Unit, as the Function1 still needs a result.
        return Unit.INSTANCE;
    }
}
