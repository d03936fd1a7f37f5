package app.support

import android.content.ComponentName
import android.graphics.drawable.Drawable

/** Icons by key: a flattened component name, or a package name for the app's own icon. */
class IconHost(private val iconProvider: IconProviderImpl) {
    fun loadIcon(key: String): Drawable {
        // A key without "/" gives null here and is taken as a package name.
        val component = ComponentName.unflattenFromString(key)
        val app = if (component != null) AppEntry(component.packageName, component.className, 0, 0, 0) else AppEntry(key, null, 0, 0, 0)
        // No user means no badge, and the icon is not shaped.
        return iconProvider.getIcon(app, null, false)
    }

    /** The icon for a key (LauncherBackgroundTask body 4). */
    fun icon(key: String): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, key, null, 4))

    companion object : IconHostCompanion()
}
