package app.support

import android.os.Looper

/** Where a LocationClient's answers are delivered: null means the caller's thread. */
class ClientSettings(val looper: Looper?) {
    companion object {
        /**
         * A shared instance with no looper.
         */
        @JvmField val DEFAULT = ClientSettings(null)
    }
}
