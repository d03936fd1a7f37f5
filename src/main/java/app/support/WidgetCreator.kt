package app.support

import android.app.Activity
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dralalio.launcher.backup.widgets.WidgetRestorer
import dralalio.launcher.widget.UserCanceledWidgetCreationException
import dralalio.launcher.widget.WidgetCreationException

/** Binds a new widget of a provider (asking the user through restorer where needed) and hands its id to onCreated. */
class WidgetCreator(private val context: Context, private val restorer: WidgetRestorer, private val onCreated: (Int) -> Unit) {
    /** A suspend call (continuation last); gives the new widget's id. */
    @Suppress("UNUSED_PARAMETER")
    fun createWidget(provider: AppWidgetProviderInfo, host: AppWidgetHost, options: Bundle, bind: Boolean, view: Any?, cont: Any?): Any? = suspendCall(cont) {
        // From here on, every failure path deletes this id before throwing, so no allocated id is
        // left unbound.
        val id = host.allocateAppWidgetId()
        val manager = AppWidgetManager.getInstance(context)
        // Returns false when the app may not bind this provider by itself; then the user is asked
        // through the system screen.
        if (!manager.bindAppWidgetIdIfAllowed(id, provider.provider, options)) {
            val ask = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider)
            // Case 8: the system's bind screen, for a result.
            if (runLambda(WallpaperSuspendLambda(restorer, ask, null, 8), null) != Activity.RESULT_OK) {
                host.deleteAppWidgetId(id)
                throw UserCanceledWidgetCreationException()
            }
        }
        // Even after a granted bind, an id with no provider info counts as a failure.
        if (manager.getAppWidgetInfo(id) == null) {
            host.deleteAppWidgetId(id)
            throw WidgetCreationException("Widget ${provider.provider} was not bound")
        }
        // Called only for a bound id, and before the id is returned.
        onCreated(id)
        id
    }
}
