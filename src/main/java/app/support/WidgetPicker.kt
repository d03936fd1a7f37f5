package app.support

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetProviderInfo
import android.widget.ArrayAdapter
import android.widget.ListView
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The dialog that lists the installed widgets; picking one adds it (merged lambda cases 10 and 11). */
class WidgetPicker(
    val activity: Activity,
    val widgetHost: AppWidgetHost,
    val widgetCreator: WidgetCreator,
    val errorHandler: WidgetErrorHandler,
    private val scope: CoroutineScope,
) {
    /**
     * The click handler indexes this list by row position, so after each change the adapter must
     * be refilled through notifyWidgetsChanged.
     */
    var widgets: List<AppWidgetProviderInfo> = emptyList()
    val pickerId = R.id.widget_picker
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)
    var dialog: AlertDialog? = null
        private set

    fun show() {
        dialog = AlertDialog.Builder(activity).setTitle(R.string.widget_picker_title)
            .setView(ListView(activity).also { list ->
                list.adapter = adapter
                list.setOnItemClickListener { _, _, which, _ ->
                    scope.launch(block = asBlock(WallpaperSuspendLambda(this, WidgetOption(widgets[which]), null, 11)))
                }
            })
            .show()
        // Launched after the dialog is shown, so the dialog first appears with whatever the
        // adapter already holds.
        scope.launch(block = asBlock(WallpaperSuspendLambda(this, null, 10)))
    }

    fun notifyWidgetsChanged() {
        adapter.clear()
        // A provider with no label is listed by its class name.
        adapter.addAll(widgets.map { it.loadLabel(activity.packageManager) ?: it.provider.className })
    }

    fun requireNavigator() = this

    /** Closes the picker with this id. */
    fun dismiss(id: Int) {
        // Any other id is ignored, so a shared dismiss call closes only this picker.
        if (id == pickerId) dialog?.dismiss()
    }
}
