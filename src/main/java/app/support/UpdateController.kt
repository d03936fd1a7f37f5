package app.support

/** Runs the app's update check. */
class UpdateController(private val check: () -> Unit) {
    fun run() = check()
}
