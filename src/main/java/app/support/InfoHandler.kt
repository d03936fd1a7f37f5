package app.support

/** Opens the voting results (0) or the Anycons explanation (1). */
class InfoHandler(private val navigator: Navigator, val presenter: IconPackPresenter, private val which: Int) : () -> Unit {
    /**
     * Any value of which other than 0 opens the Anycons explanation.
     */
    override fun invoke() = navigator.open(if (which == 0) "voting_results" else "anycons_explanation")
}
