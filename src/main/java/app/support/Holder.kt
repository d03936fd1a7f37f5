package app.support

import java.io.IOException

/**
 * A view's optional long-click callback (it answers whether it handled the click); as a task, it
 * runs a step while the step reports more to do, done once finished or an IOException stops it.
 */
class Holder(@JvmField val callback: Callback?) {
    @JvmField var done = false

    /**
     * Calls step until it returns false; an IOException leaves done false, so a later run starts
     * over.
     */
    fun run(step: () -> Boolean) {
        try {
            while (!done) done = !step()
        } catch (e: IOException) {
            DispatchLambda(18, this).invoke(e)
        }
    }
}
