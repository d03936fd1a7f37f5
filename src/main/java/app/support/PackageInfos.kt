package app.support

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** The package's info, or null when it is not installed. */
fun PackageManager.getPackageInfo(packageName: String): PackageInfo? =
    try {
        // Flags 0 asks for basic info only; a missing package gives null rather than an exception.
        getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
