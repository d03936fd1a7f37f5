package app.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** Searches the contacts provider, the work profile's too. */
public final class ContactsRepository {
    public static final ContactsCompanion Companion = new ContactsCompanion();
    public final UserRepositoryImpl users;
    private final Context context;

    public ContactsRepository(Context context, UserRepositoryImpl users) {
        this.context = context;
        this.users = users;
    }

    /** Contacts whose name matches the query (CoroutineBlock 16). */
    public List search(String query) {
        return (List) new CoroutineBlock(this, query, null, 16).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public static List queryContacts(ContactsRepository repository, String query, boolean work) {
        // work picks the enterprise filter URI; every row read is tagged with the same flag.
        Uri base = work ? ContactsContract.Contacts.ENTERPRISE_CONTENT_FILTER_URI : ContactsContract.Contacts.CONTENT_FILTER_URI;
        // The query is encoded as one path segment, so a slash or space in it cannot split the
        // path.
        Uri uri = base.buildUpon().appendEncodedPath(Uri.encode(query)).build();
        List<ContactRow> rows = new ArrayList<>();
        // The cursor closes even if a read throws; a null cursor yields an empty list.
        try (Cursor cursor = repository.context.getContentResolver().query(uri,
                new String[]{ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns 0 and 1 follow the projection order: lookup key, then display name.
                rows.add(new ContactRow(cursor.getString(0), cursor.getString(1), work));
            }
        }
        return rows;
    }
}
