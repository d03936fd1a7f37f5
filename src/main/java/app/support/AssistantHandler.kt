package app.support

/** Turns the icon assistant on or off. */
class AssistantHandler(val navigator: Navigator, private val presenter: IconPackPresenter, val sheet: IconSheet, val mode: Int) : () -> Unit {
    /**
     * Only the presenter is used; navigator, sheet and mode are carried along.
     */
    override fun invoke() = presenter.toggleAssistant()
}
