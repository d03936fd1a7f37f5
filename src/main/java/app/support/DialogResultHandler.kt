package app.support

/** Told when the dialog closes, and whether the user took its action. */
fun interface DialogResultHandler : Producer {
    fun onResult(actionTaken: Boolean)

    /**
     * Showing needs no action, so implementers handle only onResult.
     */
    override fun onShown() = Unit
}
