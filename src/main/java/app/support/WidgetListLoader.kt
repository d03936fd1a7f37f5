package app.support

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import kotlinx.coroutines.CoroutineScope

/** The installed widgets, by label (merged lambda 1). */
class WidgetListLoader(val picker: WidgetPicker, completion: Any?, val index: Int) : suspend (CoroutineScope) -> List<AppWidgetProviderInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<AppWidgetProviderInfo> {
        // A missing label sorts as the empty string, so such providers come first. sortedBy is
        // stable, so equal labels keep their installed order.
        val context = picker.activity
        // Each label is loaded once, not on every comparison.
        return AppWidgetManager.getInstance(context).installedProviders
            .map { it to (it.loadLabel(context.packageManager) ?: "") }.sortedBy { it.second }.map { it.first }
    }
}
