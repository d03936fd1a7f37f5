package app.support

/** Closes the sheet and opens the per-app icon editor. */
class EditIconsHandler(private val navigator: Navigator, val presenter: IconPackPresenter, private val sheet: IconSheet, val mode: Int) : () -> Unit {
    override fun invoke() {
        // Dismissed first, so the sheet is not left over the editor.
        sheet.dismiss()
        navigator.open("edit_icons")
    }
}
