package app.support;

import android.util.Log;

/** The app's listener of the store's in-app message answers (label 3 of its merged class): logs the answer. */
public final class InAppMessageCallback {
    public InAppMessageCallback(int label) {
    }

    public void onInAppMessageResponse(int responseCode) {
        // Only logs the code, at info level; nothing else changes here.
        Log.i("Launcher", "In-app message response " + responseCode);
    }
}
