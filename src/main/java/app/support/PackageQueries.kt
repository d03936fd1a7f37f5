package app.support

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/** The activities that handle intent. */
fun PackageManager.queryIntent(intent: Intent, flags: Int): List<ResolveInfo> = queryIntentActivities(intent, flags)

/** The launchable activities: those that handle the launcher's main intent. */
fun PackageManager.launchableActivities(): List<ResolveInfo> = queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
