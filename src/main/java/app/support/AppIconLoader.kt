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

    /** Each item's app label (its package name when not installed). */
    override fun load(items: List<*>, sorted: Boolean): List<LoadRequest> {
        val packageManager = context.packageManager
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
