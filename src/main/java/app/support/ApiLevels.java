package app.support;

import android.os.Build;

/** Android features by API level. */
public final class ApiLevels {
    public static final boolean supportsBubbles = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private ApiLevels() {
    }
}
