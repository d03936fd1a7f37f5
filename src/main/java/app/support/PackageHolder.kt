package app.support

import android.content.Context

/** The installed packages a screen lists; while disabled it lists none. */
class PackageHolder(private val context: Context) {
    @JvmField var isEnabled = true
    var packages: List<String> = emptyList()
        private set

    fun reload() {
        packages = if (isEnabled) context.packageManager.getInstalledPackages(0).map { it.packageName }.sorted() else emptyList()
    }
}
