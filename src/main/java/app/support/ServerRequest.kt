package app.support

import dralalio.launcher.util.exception.ServerConnectionException
import okhttp3.Request

/** A request to one of the app's servers, with the callback that gets its outcome. */
class ServerRequest(@JvmField val request: Request, @JvmField val resultCallback: ResultCallback) {
    /** Tells the callback that the server could not be reached (LauncherBackgroundTask body 24). */
    fun fail(error: ServerConnectionException) {
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, error, null, 24))
    }
}
