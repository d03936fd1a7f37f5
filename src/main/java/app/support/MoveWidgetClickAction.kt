package app.support

/** Opens what a home-widget row leads to: 0 move the clock, 1 clock settings, 2 add a widget, 3 move the home widget. */
class MoveWidgetClickAction(val host: LauncherHost, val compact: Boolean, private val mode: Int) : (Any?, Any?) -> Unit {
    /**
     * A mode outside 0 to 3 throws; page must be a SettingsPage whose context is a Navigator.
     */
    override fun invoke(page: Any?, view: Any?) {
        ((page as SettingsPage).context as Navigator).open(listOf("move_clock", "clock", "widgets", "move_home_widget")[mode])
    }
}
