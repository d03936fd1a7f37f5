package app.support

import android.content.Context
import android.content.Intent

/** Reloads the launchable apps from the package manager into the item source. */
class Refresher(private val context: Context, private val source: ItemSource) {
    fun invoke() {
        val pm = context.packageManager
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        source.apps.value = pm.queryIntentActivities(main, 0).map { it.loadLabel(pm).toString() }.sorted()
    }
}
