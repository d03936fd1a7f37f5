package app.support

import android.content.Context
import android.content.res.Resources

/** The app's resources, for drawing icons, and the icon cache that renders them. */
open class ResourceAccess(private val context: Context) {
    /**
     * Built on first use, then the same cache is returned each time.
     */
    private val iconCache by lazy { IconCacheImpl(context.packageManager, this) }

    fun getResources(): Resources = context.resources

    fun getIconCache(): IconCache = iconCache
}
