package app.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/** Package manager lookups. */
public final class PackageLookup {
    private PackageLookup() {
    }

    /** The activity that would open the intent, or null; defaultOnly keeps to activities in the DEFAULT category. */
    public static ResolveInfo resolve(PackageManager packageManager, Intent intent, boolean defaultOnly) {
        return packageManager.resolveActivity(intent, defaultOnly ? PackageManager.MATCH_DEFAULT_ONLY : 0);
    }
}
