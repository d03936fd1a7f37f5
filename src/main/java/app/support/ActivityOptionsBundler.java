package app.support;

import android.app.ActivityOptions;
import android.os.Bundle;

public final class ActivityOptionsBundler {
    public static Bundle toBundle(ActivityOptions options) {
        return options.toBundle();
    }
}
