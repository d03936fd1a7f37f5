package app.support

import android.content.res.Resources
import android.graphics.drawable.Drawable

/** Another package's resources, such as an icon pack's. */
class ResourcesHolder(@JvmField val resources: Resources, @JvmField val packageName: String) {
    /** The package's drawable of that name, or null (LauncherBackgroundTask body 5). */
    fun drawable(name: String): Drawable? = BackgroundTasks.run(LauncherBackgroundTask(this, name, null, 5))
}
