package app.support

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserManager

/** Lists the launchable activities of every user profile. */
class UserFetcher(private val context: Context) {
    fun fetchActivities(): List<LauncherActivityInfo> {
        // !! throws NullPointerException when a service is unavailable.
        val launcherApps = context.getSystemService(LauncherApps::class.java)!!
        val users = context.getSystemService(UserManager::class.java)!!.userProfiles
        // A null package lists every launchable activity. Profiles come in UserManager's order and
        // their lists are joined, so the result is empty only when no profile has one.
        return users.flatMap { launcherApps.getActivityList(null, it) }
    }
}
