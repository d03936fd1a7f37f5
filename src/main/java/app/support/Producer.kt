package app.support

/** Told when a hint dialog is on screen. */
fun interface Producer {
    /**
     * Called when the hint dialog appears; no value passes back.
     */
    fun onShown()
}
