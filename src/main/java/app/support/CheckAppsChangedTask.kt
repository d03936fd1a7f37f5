/*
 * Collects the launchable activities into a map keyed by component and user, and seeds every key
 * as an upsert candidate. Each stored entry is then matched against that map: matched keys stay
 * upserts only when the update call returns true, and unmatched entries are sorted by flag bits
 * and age. A pending check starts in the background at once but is awaited only for unmatched
 * entries with bit 2 set. The four sets and the check flag are logged and returned together.
 */
package app.support

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo

import java.util.HashMap
import java.util.HashSet

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Compares the launchable activities with the stored app entries and sorts the entries
 * into apps to upsert, remove, disable and hide.
 */
suspend fun TaskContext.CheckAppsChangedTask(): AppsChangedResult = coroutineScope {
    val packageManager = context.packageManager

    // Runs alongside the preference read, database query and activity fetch, so its cost overlaps
    // theirs.
    val pendingCheck = async { PendingCheckProvider(this@CheckAppsChangedTask).get() }

    val lastUpdatedDbTime = prefs.getLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", 0)
    val dbEntries = LauncherDb.queryEntries(dbContext.database, true, false) { AppEntryQuery().select(ALL) }
    val activities = userFetcher.fetchActivities()
    val activityInfoMap = HashMap<ComponentKey, LauncherActivityInfo>(activities.size)
    val iconCache = launcherDb.iconCache()
    // Because every activity key starts here, keys with no stored entry stay as upserts.
    val upsertApps = HashSet<ComponentKey>()
    val removeApps = HashSet<ComponentKey>()
    val disableApps = HashSet<ComponentKey>()
    val hideApps = HashSet<ComponentKey>()
    var checkResult = true
    val now = System.currentTimeMillis()
    // 3 days for hidden entries, 14 days for removed ones
    val hideCutOff = now - 259200000L
    val oldCutOff = now - 1209600000L
    for (activity in activities) {
        val cn = activity.componentName
        val userId = launcherDb.userId(activity.user)
        val key = ComponentKey(cn, userId)
        upsertApps.add(key)
        activityInfoMap[key] = activity
    }
    for (e in dbEntries) {
        val key = ComponentKey(ComponentName(e.packageName, e.className), e.userId)
        val activity = activityInfoMap[key]
        if (activity != null) {
            val packageInfo = packageManager.getPackageInfo(e.packageName)
            if (packageInfo != null) {
                // If the package info is null, update is skipped and the key stays an upsert.
                if (!TaskContext.update(activity, e, packageInfo, activity.user, iconCache, lastUpdatedDbTime, false)) {
                    upsertApps.remove(key)
                }
            }
            continue
        } else {
            // entries flagged with 2 wait for the pending check first
            if ((e.flags and 2) == 2) {
                // Repeated awaits return the same result, so the check runs once however many
                // flagged entries there are.
                val ok = pendingCheck.await()
                if (!ok) {
                    checkResult = false
                    continue
                }
            }

            // a missing activity is hidden, removed or disabled depending on its flags
            when {
                (e.flags and 0x100) == 0x100 -> if (hideCutOff > e.timestamp) hideApps.add(key)
                (e.flags and 0x200) == 0x200 -> if (oldCutOff > e.timestamp) removeApps.add(key)
                else -> disableApps.add(key)
            }
        }
    }

    // Stops the check if no entry ever awaited it.
    pendingCheck.cancel(null)

    failureCheck("CheckAppsChangedTask: upsert=$upsertApps disable=$disableApps hide=$hideApps remove=$removeApps")
    AppsChangedResult(upsertApps, removeApps, disableApps, hideApps, checkResult)
}
