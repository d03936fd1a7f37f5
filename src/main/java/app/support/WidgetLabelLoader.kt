package app.support

import android.content.ComponentName
import android.content.pm.PackageManager

/** The label of the app behind each widget provider (its package name when not installed). */
class WidgetLabelLoader(private val packageManager: PackageManager) : IconSource, IconLoader {
    override fun load(items: List<*>, sorted: Boolean): List<LoadRequest> {
        val labels =
            items.map { item ->
                val name = ComponentName.unflattenFromString(item.toString())?.packageName ?: item.toString()
                try {
                    packageManager.getApplicationLabel(packageManager.getApplicationInfo(name, 0)).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    name
                }
            }
        return (if (sorted) labels.sorted() else labels).map { LoadRequest(it) }
    }
}
