package app.support;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Runs sql with the values bound to its placeholders in order and reads (id, type) rows. */
public final class StatementLambda implements Function1<Database2, Object> {
    private final String sql;
    private final Collection values;

    public StatementLambda(int index, String sql, Collection values) {
        this.sql = sql;
        this.values = values;
    }

    @Override
    public Object invoke(Database2 connection) {
        List<ItemRef> rows = new ArrayList<>();
        try (Cursor cursor = connection.db.query(sql, values.toArray())) {
            while (cursor.moveToNext()) {
                rows.add(new ItemRef(cursor.getLong(0), cursor.getInt(1)));
            }
        }
        return rows;
    }
}
