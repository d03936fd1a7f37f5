package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import org.xmlpull.v1.XmlPullParser

/**
 * The drawables of the selected icon-pack app, read from that app's resources: its
 * res/xml/drawable.xml lists them as <item drawable="name"/>.
 */
class DrawableRepository(private val context: Context, private val config: IconPackConfig) {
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
        val id = resources.getIdentifier("drawable", "xml", pack)
        if (id == 0) return emptyList()
        val names = ArrayList<String>()
        resources.getXml(id).use { parser ->
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                    parser.getAttributeValue(null, "drawable")?.let { names.add(it) }
                }
            }
        }
        return names
    }

    /** The named drawable of the pack config selects, or null; mutable gives a copy safe to change. */
    suspend fun loadDrawable(context: Context, config: IconPackConfig, name: String, mutable: Boolean): Drawable? {
        val pack = config.selected
        val resources = packResources(pack) ?: return null
        val id = resources.getIdentifier(name, "drawable", pack)
        if (id == 0) return null
        val drawable = resources.getDrawable(id, null)
        return if (mutable) drawable.mutate() else drawable
    }
}
