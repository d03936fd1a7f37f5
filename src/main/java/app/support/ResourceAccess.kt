package app.support

import android.content.Context
import android.content.res.Resources

/** The app's resources, for drawing icons. */
open class ResourceAccess(private val context: Context) {
    fun getResources(): Resources = context.resources
}
