package app.support;

import android.content.Context;
import android.content.Intent;

/** Holds one value, such as the app's Context. */
public final class ContextHolder {
    public final Object value;
    /** The value when it is a Context. */
    public final Context context;

    public ContextHolder(Object value) {
        this.value = value;
        // Any value that is not a Context leaves context null; value always keeps what was passed.
        this.context = value instanceof Context ? (Context) value : null;
    }

    /** The default element combined with this context (TypedHandler 16). */
    public Object composite() {
        return new TypedHandler(16, this).get();
    }

    /** The label of a button that opens the intent (LauncherBackgroundTask body 11). */
    public String openButtonLabel(Intent intent) {
        return BackgroundTasks.run(new LauncherBackgroundTask(this, intent, null, 11));
    }
}
