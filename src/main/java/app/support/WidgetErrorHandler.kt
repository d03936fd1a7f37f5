package app.support

import android.content.Context
import android.view.View
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.widget.WidgetCreationException

/** Tells the user that a widget could not be added, and logs why. */
class WidgetErrorHandler(private val context: Context) {
    /**
     * Every failure is reported first, then the same short toast is shown, whatever the cause.
     */
    fun onError(view: View?, error: WidgetCreationException) {
        CrashReporter.report(error)
        Toast.makeText(context, R.string.widget_creation_failed, Toast.LENGTH_SHORT).show()
    }
}
