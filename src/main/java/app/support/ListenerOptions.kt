package app.support

import java.util.concurrent.Executor

/** The executor a window-layout listener is told on (kind 1: directly, on the publishing thread). */
class ListenerOptions(val kind: Int) : Executor {
    /**
     * Runs the command inline, on the caller's thread, before execute returns.
     */
    override fun execute(command: Runnable) = command.run()
}
