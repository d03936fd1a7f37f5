package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.UserManager

/** The installed packages a screen lists (none while disabled), and their icons. */
class PackageHolder(private val context: Context) {
    /**
     * Read only by reload: turning it off empties the list at the next reload, not at once.
     */
    @JvmField var isEnabled = true
    var packages: List<String> = emptyList()
        private set
    @JvmField val packageManager = context.packageManager!!
    @JvmField val iconProvider = IconProviderImpl(packageManager)
    @JvmField val userProfiles: UserProfileSource = UserProfiles(context.getSystemService(UserManager::class.java)!!)

    fun reload() {
        // Sorted by package name, so the order doesn't depend on the order the package manager
        // gives.
        packages = if (isEnabled) context.packageManager.getInstalledPackages(0).map { it.packageName }.sorted() else emptyList()
    }

    /** A package's application icon (LauncherBackgroundTask body 2); an unknown package throws NameNotFoundException. */
    fun appIcon(packageName: String): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, packageName, null, 2))

    /** An app's icon for the current user (body 3). */
    fun icon(app: AppEntry): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, app, null, 3))
}
