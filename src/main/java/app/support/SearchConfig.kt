package app.support

import android.graphics.drawable.Drawable

/** What the search screen shows apps with: their icons for the current user. */
class SearchConfig(@JvmField val iconProvider: IconProviderImpl, @JvmField val userProfiles: UserProfileSource) {
    /** An app's icon for a search result (LauncherBackgroundTask body 1). */
    fun icon(app: AppEntry): Drawable = BackgroundTasks.run(LauncherBackgroundTask(this, app, null, 1))
}
