package app.support

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Runs a Continue block from a click. */
class CoroutineAction(private val block: Continue) : () -> Unit {
    override fun invoke() {
        // Starts on the main dispatcher; run moves to IO itself.
        MainScope().launch { block.run() }
    }
}
