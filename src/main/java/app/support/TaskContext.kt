package app.support

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageInfo
import android.os.UserHandle

/** What the app's background tasks work with: settings, the launcher database and the profiles. */
class TaskContext(
    val context: Context,
    val prefs: SharedPreferences,
    val launcherDb: LauncherDb,
    val userFetcher: UserFetcher,
) {
    /**
     * Another name for launcherDb; both give the same instance.
     */
    val dbContext: LauncherDb get() = launcherDb

    /**
     * update: a package updated at 2000 against a database time of 1000 needs an upsert, and equal
     * times don't; the icon key uses entry.userId, not user.
     */
    companion object {
        /**
         * Whether a stored entry needs an upsert: its package changed since the database was last
         * updated, its icon is not cached, or force is set.
         */
        fun update(
            activity: LauncherActivityInfo,
            entry: AppEntry,
            packageInfo: PackageInfo,
            user: UserHandle,
            iconCache: Set<ComponentKey>,
            lastUpdatedDbTime: Long,
            force: Boolean,
        ): Boolean =
            force || packageInfo.lastUpdateTime > lastUpdatedDbTime ||
                ComponentKey(activity.componentName, entry.userId) !in iconCache
    }
}
