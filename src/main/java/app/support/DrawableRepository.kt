package app.support

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import org.xmlpull.v1.XmlPullParser

/**
 * The app's icons as drawables: the drawables of the selected icon-pack app, read from that app's
 * resources (its res/xml/drawable.xml lists them as <item drawable="name"/>), and icons rendered
 * through the app's resources.
 */
class DrawableRepository(
    private val context: Context,
    private val config: IconPackConfig,
    @JvmField val resources: ResourceAccess,
    @JvmField val iconPackSource: IconPackSource,
) {
    /** The drawable rendered as an icon (CoroutineBlock 5). */
    fun render(drawable: Drawable) = CoroutineBlock(this, drawable, null, 5).invokeSuspend(Unit) as BitmapHolder

    /** The chosen icon pack, else the fallback (CoroutineBlock 6). */
    fun effectiveIconPack(fallback: IconPackConfig) = CoroutineBlock(this, fallback, null, 6).invokeSuspend(Unit) as IconPackConfig

    /**
     * Gives null when there is no pack, for an Anycons id, or when the pack is not installed.
     */
    private fun packResources(packageName: String?): Resources? =
        if (packageName == null || IconPackConfig.isAnyconsId(packageName)) null
        else try {
            context.packageManager.getResourcesForApplication(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    fun drawableNames(): List<String> {
        val pack = config.selected
        val resources = packResources(pack) ?: return emptyList()
        // getIdentifier gives 0 when the pack has no res/xml/drawable, so the list is empty then.
        val id = resources.getIdentifier("drawable", "xml", pack)
        if (id == 0) return emptyList()
        val names = ArrayList<String>()
        // use closes the parser even when reading throws.
        resources.getXml(id).use { parser ->
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Only <item> start tags count, and an item with no drawable attribute is skipped.
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                    parser.getAttributeValue(null, "drawable")?.let { names.add(it) }
                }
            }
        }
        return names
    }

    /** The request app's own icon (its activity's when named), or null when it is not installed. */
    suspend fun load(context: Context, request: LoadRequest): Drawable? {
        val entry = request.entry
        return try {
            // NameNotFoundException covers a missing package or activity and gives null. Other
            // errors propagate.
            if (entry.className != null) context.packageManager.getActivityIcon(ComponentName(entry.packageName, entry.className))
            else context.packageManager.getApplicationIcon(entry.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The named drawable of the pack config selects, or null; mutable gives a copy safe to change. */
    suspend fun loadDrawable(context: Context, config: IconPackConfig, name: String, mutable: Boolean): Drawable? {
        val pack = config.selected
        val resources = packResources(pack) ?: return null
        // The pack's drawable by name (LauncherBackgroundTask body 5).
        val drawable = ResourcesHolder(resources, pack!!).drawable(name) ?: return null
        // mutate keeps the caller's changes from reaching other drawables that share this state.
        return if (mutable) drawable.mutate() else drawable
    }

    companion object {
        /** The name an icon pack gives its icon for an app: the package, dots as underscores. */
        fun iconName(packageName: String) = packageName.replace('.', '_')

        /** The selected pack's drawable of that name (identifier), or null. */
        suspend fun resolve(repository: DrawableRepository, context: Context, identifier: String): Drawable? =
            repository.loadDrawable(context, repository.config, identifier, false)
    }
}
