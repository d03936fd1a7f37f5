package app.support

import android.content.Intent
import android.content.pm.PackageManager

/** Package manager lookups. */
object PackageLookup {
    /** The activity that would open the intent, or null; defaultOnly keeps to activities in the DEFAULT category. */
    @JvmStatic
    fun resolve(packageManager: PackageManager, intent: Intent, defaultOnly: Boolean) =
        packageManager.resolveActivity(intent, if (defaultOnly) PackageManager.MATCH_DEFAULT_ONLY else 0)
}
