package app.support;

import android.content.Intent;

/** An app the launcher opens: the intent that starts it, and its key. */
public final class AppEntry {
    public final Intent intent;
    public final int key;

    public AppEntry(Intent intent, int key) {
        this.intent = intent;
        this.key = key;
    }
}
