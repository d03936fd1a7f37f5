package app.support

/** Closes the shape chooser. */
class ContinueHandler(private val navigator: Navigator, val extra: Any?, val mode: Int) : () -> Unit {
    override fun invoke() = navigator.back()
}
