package dralalio.launcher.usage.survey

import android.content.Context
import android.graphics.Bitmap
import app.support.IconCache
import app.support.IconKey
import app.support.ResourceAccess
import app.support.ThemeLoader
import app.support.runOnIo

/** What the usage survey shows: the apps' icons, from a cache. */
class SurveyStorage(context: Context) {
    @JvmField val iconCache = IconCache(context.packageManager, ResourceAccess(context))

    suspend fun icon(key: IconKey): Bitmap? = ThemeLoader(this, key, null, 4).runOnIo()
}
