package app.support

/** Told when the app's settings change. */
fun interface SettingsObserver {
    fun onSettingsChanged()
}
