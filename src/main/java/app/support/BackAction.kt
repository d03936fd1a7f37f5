package app.support

/** Leaves the sheet. */
class BackAction(private val navigator: Navigator, val mode: Int) : () -> Unit {
    /**
     * Mode is kept for callers; going back ignores it.
     */
    override fun invoke() = navigator.back()
}
