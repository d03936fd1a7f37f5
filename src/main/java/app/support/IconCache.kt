package app.support

import android.content.pm.PackageManager
import android.graphics.Bitmap

/** App icons rendered once and kept; null for an app that is not installed. */
class IconCache(private val packageManager: PackageManager, private val resources: ResourceAccess) {
    private val icons = HashMap<IconKey, Bitmap>()

    @Synchronized
    fun load(key: IconKey): Bitmap? =
        icons[key] ?: try {
            val icon = packageManager.getApplicationIcon(key.packageName)
            DrawableUtils.toBitmapHolder(resources.getResources(), icon, null, false, 0).bitmap.also { icons[key] = it }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
