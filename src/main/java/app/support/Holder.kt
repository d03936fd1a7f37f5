package app.support

import java.io.IOException

/** Runs a step while it reports more to do; done once it is finished or an IOException stops it. */
class Holder {
    @JvmField var done = false

    fun run(step: () -> Boolean) {
        try {
            while (!done) done = !step()
        } catch (e: IOException) {
            DispatchLambda(18, this).invoke(e)
        }
    }
}
