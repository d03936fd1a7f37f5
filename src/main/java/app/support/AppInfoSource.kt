package app.support

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** What the app-info screen shows: the app's plain icon and its permission groups. */
class AppInfoSource(@JvmField val iconProviderHolder: IconProviderHolder, @JvmField val packageManager: PackageManager) {
    /** The app's icon, unbadged and unshaped (body 17). */
    fun icon(app: AppEntry): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, app, null, 17))

    /** A permission group's icon and label (body 18). */
    fun permissionGroup(name: String): PermissionGroupResult = BackgroundTasks.run(LauncherBackgroundTask(this, name, null, 18))
}
