package app.support

import android.os.Handler
import android.os.Message

/** A main-thread Handler's callback for an owner; it handles no message itself (false). */
class MainThreadCallback(private val id: Int, private val owner: Any) : Handler.Callback {
    /**
     * Returning false lets the Handler's own handleMessage run for every message.
     */
    override fun handleMessage(msg: Message) = false
}
