package app.support

import android.app.Activity
import kotlin.coroutines.Continuation

/** Screen work: 8 asks for the notification permission, 20 runs the update controller's check. */
class ScreenCoroutine(private val first: Any?, private val second: Any?, completion: Continuation<*>?, private val label: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        if (label == 8) {
            // Label 8 expects second to be a BoundView whose view's context is an Activity;
            // otherwise these casts throw.
            val activity = (second as BoundView).view.context as Activity
            // 8 is also the request code the permission result comes back with.
            activity.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 8)
        } else {
            // Any label other than 8 runs the update check, and its exceptions are logged, not
            // rethrown.
            try {
                (first as UpdateController).run()
            } catch (e: Exception) {
                (second as ErrorLogger).report("update check failed", e)
            }
        }
        return Unit
    }
}
