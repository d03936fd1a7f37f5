package dralalio.launcher.util.exception

import java.io.IOException

/** A server of the app could not be reached or did not answer. */
class ServerConnectionException(message: String?, cause: Throwable?) : IOException(message, cause)
