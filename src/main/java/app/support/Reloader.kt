package app.support

import android.view.View

/** Reloads something; handle reloads for a view and tells that it did. */
class Reloader(private val action: () -> Unit) {
    fun invoke() = action()

    fun reload() = action()

    fun handle(view: View): Any {
        action()
        // Always true once action has run without throwing.
        return true
    }
}
