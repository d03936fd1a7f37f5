package app.support;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.database.sqlite.SQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The notification DAO's insert (label 12): stores a history entry, its source row shared with earlier entries. */
public final class DaoAction implements Function1<Database2, Object> {
    private final NotificationDao dao;
    private final NotificationEntry entry;

    public DaoAction(int label, NotificationDao dao, Object entry) {
        this.dao = dao;
        this.entry = (NotificationEntry) entry;
    }

    @Override
    public Object invoke(Database2 connection) {
        SupportSQLiteDatabase db = connection.db;
        NotificationSource source = entry.source;
        long sourceId;
        // IS rather than =, so a null tag or channel matches a stored null; with =, a null never
        // matches and each entry would add a new source.
        try (Cursor cursor = db.query("SELECT id FROM notification_source WHERE serial = ? AND packageName = ?"
                + " AND tag IS ? AND channelId IS ?", new Object[] {source.serial, source.packageName, source.tag, source.channelId})) {
            // -1 marks that no matching source exists.
            sourceId = cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
        // A source is inserted only when none matched, so entries from one source share one row.
        if (sourceId == -1L) {
            ContentValues values = new ContentValues();
            values.put("serial", source.serial);
            values.put("packageName", source.packageName);
            values.put("tag", source.tag);
            values.put("channelId", source.channelId);
            // channelName is not part of the match, so a source keeps the name stored with its
            // first entry.
            values.put("channelName", source.channelName);
            sourceId = db.insert("notification_source", SQLiteDatabase.CONFLICT_ABORT, values);
        }
        NotificationRecord record = entry.record;
        ContentValues values = new ContentValues();
        values.put("keyHash", record.keyHash);
        values.put("sourceId", sourceId);
        values.put("postTime", record.postTime);
        values.put("postedWhen", record.postedWhen);
        values.put("lastAlertTime", record.lastAlertTime);
        values.put("version", record.version);
        values.put("importance", record.importance);
        values.put("visibility", record.visibility);
        values.put("rank", record.rank);
        // Stored by enum constant name, so renaming a constant changes what is written; a null
        // category stays null.
        values.put("category", record.category == null ? null : record.category.name());
        values.put("flags", record.flags);
        db.insert("notification_record", SQLiteDatabase.CONFLICT_ABORT, values);
        return Unit.INSTANCE;
    }
}
