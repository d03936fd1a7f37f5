package app.support

import android.content.ActivityNotFoundException
import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Opens the settings screen that grants the access, from view's screen (merged lambda 5); true once opened. */
class AccessRequestCoroutine(val checker: AccessChecker, val callback: (Boolean) -> Unit, val view: View?, completion: Any?, val index: Int) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val opened = try {
            view?.context?.startActivity(checker.requestIntent()) != null
        } catch (e: ActivityNotFoundException) {
            false
        }
        callback(opened)
        return opened
    }
}
