package app.support;

import android.content.Context;

public final class ResourceStrings {
    // The format string filled with the two strings; the rest are kotlin default arguments.
    public static String format(Context context, int format, int first, int second, Object unused, Object unused2, int defaults) {
        // first fills the first placeholder, second the next; the other arguments go unused.
        return context.getString(format, context.getString(first), context.getString(second));
    }
}
