package app.support;

import android.database.sqlite.SQLiteException;

/** Throws the SQLite error for a code, as androidx.sqlite does ("Error code: 5, message: ..."). */
public final class SQLiteErrors {
    private SQLiteErrors() {
    }

    public static void raise(String message, int code) {
        // Always throws, so a call can be treated as the end of the path.
        throw new SQLiteException("Error code: " + code + ", message: " + message);
    }
}
