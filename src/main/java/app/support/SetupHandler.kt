package app.support

/** When the sheet closes: forgets it and redraws the icons in the chosen pack. */
class SetupHandler(val navigator: Navigator, val presenter: IconPackPresenter, private val sheet: IconSheet, private val viewRef: ViewRef) : () -> Unit {
    override fun invoke() {
        sheet.dialog = null
        viewRef.refresh()
    }
}
