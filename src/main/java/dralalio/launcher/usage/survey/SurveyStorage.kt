package dralalio.launcher.usage.survey

import android.content.Context
import app.support.IconCache
import app.support.ResourceAccess

/** What the usage survey shows: the apps' icons, from a cache (ThemeLoader 4). */
class SurveyStorage(context: Context) {
    /**
     * JvmField lets Java callers read a plain field rather than a getter.
     */
    @JvmField val iconCache = IconCache(context.packageManager, ResourceAccess(context))
}
