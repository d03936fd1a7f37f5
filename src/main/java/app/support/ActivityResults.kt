package app.support

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred

/** Starts an activity for a result and waits for it; the launching activity hands results to deliver. */
object ActivityResults {
    private val pending = mutableMapOf<Int, CompletableDeferred<Int>>()

    /** Gives the result code. */
    fun startForResult(launcher: Activity, intent: Intent, requestCode: Int, cont: Any?): Any? = suspendCall(cont) {
        val result = CompletableDeferred<Int>()
        synchronized(pending) { pending[requestCode] = result }
        launcher.startActivityForResult(intent, requestCode)
        result.await()
    }

    /** Called from the launcher's onActivityResult; false when no one waits for requestCode. */
    fun deliver(requestCode: Int, resultCode: Int): Boolean =
        synchronized(pending) { pending.remove(requestCode) }?.complete(resultCode) ?: false
}
