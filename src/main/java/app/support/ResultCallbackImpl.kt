package app.support

import dralalio.launcher.util.exception.ServerConnectionException

/** A request's callback: gets the result, or null and the connection failure. */
class ResultCallbackImpl(private val handler: (Any?, ServerConnectionException?) -> Unit) : ResultCallback {
    fun onResult(result: Any?, error: ServerConnectionException?) = handler(result, error)

    /**
     * Activity results carry no connection failure, so the error passed on is always null.
     */
    override fun handleResult(result: Any?) = onResult(result, null)
}
