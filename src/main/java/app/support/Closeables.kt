package app.support

import java.io.Closeable

/** Kotlin's use: closes after a failure, keeping a failed close as a suppressed error (CloseUtils). */
object Closeables {
    @JvmStatic
    fun closeFinally(closeable: Closeable, cause: Throwable?) = CloseUtils.closeFinally(closeable, cause)
}
