package app.support

/** Told when the dialog closes, and whether the user took its action. */
fun interface DialogResultHandler {
    fun onResult(actionTaken: Boolean)
}
