package app.support

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** The app's icons by resource id, and the label of the app behind each widget provider. */
class AppIconLoader(private val context: Context) : IconSource, IconLoader {
    override fun load(res: Int): Drawable = context.getDrawable(res)!!

    /** The app's own icon. */
    override suspend fun load(context: Context, size: Int): Drawable? = context.applicationInfo.loadIcon(context.packageManager)

    /** One request per widget item, loaded with its app's label (its package name when not installed). */
    override fun load(items: List<*>, sorted: Boolean): List<LoadRequest> {
        val packageManager = context.packageManager
        val requests =
            items.map { item ->
                val component = ComponentName.unflattenFromString(item.toString())
                val name = component?.packageName ?: item.toString()
                LoadRequest(AppEntry(name, component?.className, 0, 0, 0)).apply {
                    value =
                        try {
                            packageManager.getApplicationLabel(packageManager.getApplicationInfo(name, 0)).toString()
                        } catch (e: PackageManager.NameNotFoundException) {
                            name
                        }
                }
            }
        return if (sorted) requests.sortedBy { it.value.toString() } else requests
    }
}
