package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public final class ContextHelper {
    /** The default settings of the context's package. */
    public static SharedPreferences resolve(Context context) {
        // The file name is the package name plus the default suffix, private to the app.
        return context.getSharedPreferences(context.getPackageName() + Defaults.INSTANCE.suffix, Context.MODE_PRIVATE);
    }
}
