package app.support;

import android.database.Cursor;

import java.io.ByteArrayInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;

/** Reads the photo blob of the first row (column 0) into the reference as a stream. */
public final class PhotoCallback implements Function1<Cursor, Unit> {
    private final ObjectRef photo;

    public PhotoCallback(ObjectRef photo, int index) {
        this.photo = photo;
    }

    @Override
    public Unit invoke(Cursor cursor) {
        // Only the first row is read; an empty cursor or a null blob leaves the reference
        // unchanged.
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            photo.element = new ByteArrayInputStream(cursor.getBlob(0));
        }
        return Unit.INSTANCE;
    }
}
