package app.support

/** Opens Anycons voting, and counts the vote. */
class VotingHandler(private val navigator: Navigator, private val presenter: IconPackPresenter, val pack: AppInfo?, val mode: Int) : () -> Unit {
    /**
     * Counts before opening. A voteSource that isn't a VoteStore fails the cast, and nothing
     * opens.
     */
    override fun invoke() {
        (presenter.voteSource as VoteStore).vote()
        navigator.open("anycons_voting")
    }
}
