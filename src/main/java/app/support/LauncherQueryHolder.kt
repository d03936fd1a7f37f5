package app.support

import android.content.Context
import android.content.pm.PackageManager

/** Looks installed apps up for the launcher's lists. */
class LauncherQueryHolder(val context: Context) {
    /** The app as an icon-pack entry, or null when it is not installed. */
    fun resolve(packageName: String, packageManager: PackageManager): AppInfo? =
        try {
            // Flags 0: only the app's basic info is needed for its label and icon.
            val info = packageManager.getApplicationInfo(packageName, 0)
            AppInfo(packageName, packageManager.getApplicationLabel(info).toString(), false, packageManager.getApplicationIcon(info))
        } catch (e: PackageManager.NameNotFoundException) {
            // An app that is not installed, or is hidden from this app by package visibility,
            // gives null.
            null
        }
}
