package app.support

/** Flips a home-widget switch: 8 weather, 0 battery, 1 clock. */
class ToggleClickAction(private val host: LauncherHost, private val which: Int) : (Any?, Any?) -> Unit {
    override fun invoke(page: Any?, view: Any?) {
        val (key, default) =
            when (which) {
                // Any value other than 8 and 0 flips the clock.
                8 -> "dralalio.launcher.key.WEATHER_ENABLED" to false
                0 -> "dralalio.launcher.key.SHOW_BATTERY" to false
                else -> "dralalio.launcher.key.SHOW_CLOCK" to true
            }
        // An unset key reads as its default, so the first flip stores the opposite: false for the
        // clock, true for weather and battery.
        host.preferences.edit().putBoolean(key, !host.preferences.getBoolean(key, default)).apply()
    }
}
