package app.support

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** The installed packages' icons. */
class PackageHolder(
    @JvmField val packageManager: PackageManager,
    @JvmField val iconProvider: IconProvider,
    @JvmField val userProfiles: UserProfileSource,
) {
    /** A package's application icon (body 2); an unknown package throws NameNotFoundException. */
    fun appIcon(packageName: String): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, packageName, null, 2))

    /** An app's icon for the current user (body 3). */
    fun icon(app: AppEntry): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, app, null, 3))
}
