package app.support

import android.content.Context

/** Something the home screen can start; launch is a suspend call (continuation last). */
interface Launchable {
    /**
     * Returns either the result or the suspension marker, as compiled suspend functions do.
     */
    fun launch(context: Context, cont: Any?): Any?
}
