package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import ninja.sesame.lib.bridge.v1.SesameShortcut

/** A shortcut that the Sesame app offers, shown among the launcher's search results. */
class SesameShortcutItem(
    @JvmField val shortcut: SesameShortcut,
    @JvmField val iconCacheProvider: IconCacheProvider,
    @JvmField val userProfiles: UserProfileSource,
    @JvmField val iconResolver: IconResolver,
    @JvmField val iconProviderHolder: IconProviderHolder,
    @JvmField val owner: AppKey,
    @JvmField val iconSettings: IconSettings,
) {
    /** The shortcut's icon (LauncherBackgroundTask body 25). */
    fun icon(context: Context): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, context, null, 25))
}
