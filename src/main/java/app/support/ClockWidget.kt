package app.support

/** The home screen's clock; refresh redraws it now in the repository's style. */
class ClockWidget(private val repository: StyleRepository) {
    fun refresh() {
        // With no job in the repository, refresh does nothing.
        repository.job?.let {
            it.cancel()
            it.start()
        }
    }
}
