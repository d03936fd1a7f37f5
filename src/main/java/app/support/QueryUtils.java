package app.support;

/** Room's StringUtil.appendPlaceholders: count comma-separated "?" marks. */
public final class QueryUtils {
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            // count 3 gives "?,?,?"; count 0 appends nothing.
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
