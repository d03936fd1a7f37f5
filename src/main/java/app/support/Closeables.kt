package app.support

import java.io.Closeable

/** Kotlin's use: closes after a failure, keeping a failed close as a suppressed error. */
object Closeables {
    @JvmStatic
    fun closeFinally(closeable: Closeable, cause: Throwable?) {
        try {
            closeable.close()
        } catch (closeError: Throwable) {
            cause?.addSuppressed(closeError)
        }
    }
}
