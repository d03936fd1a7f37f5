package app.support

import android.content.Context
import android.content.pm.PackageManager

/** Reloads the launchable apps from the package manager into the item source. */
class Refresher(private val context: Context, private val source: ItemSource) {
    fun invoke() {
        // Replaces the list outright each call.
        source.apps.value = appLabels(context.packageManager)
    }

    companion object {
        /** The labels of the launchable apps, sorted. */
        fun appLabels(pm: PackageManager): List<String> = pm.launchableActivities().map { it.loadLabel(pm).toString() }.sorted()
    }
}
