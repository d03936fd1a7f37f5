package app.support

import android.content.pm.PackageManager

/** The apps of one category (ApplicationInfo.category) of the repository. */
class AppSource(val repository: Any, private val category: Int, private val packageManager: PackageManager) {
    fun checkCategory(request: LoadRequest): CheckResult {
        val info = packageManager.getPackageInfo(request.entry.packageName)?.applicationInfo
        // An app without package info counts as OTHER, never as this category.
        return if (info != null && info.category == category) CheckResult.CATEGORY else CheckResult.OTHER
    }
}
