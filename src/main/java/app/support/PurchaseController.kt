package app.support

/** One state of the Pro purchase screen: shown, started, then cancelled and dismissed. */
interface PurchaseController {
    /**
     * Called in order: show, start, then cancel and dismiss on leaving.
     */
    fun show()

    fun start()

    fun cancel()

    fun dismiss()
}
