package app.support

/** Opens a settings screen: 0 favourites, 1 settings, 2 clock style, 5 at a glance, 7 calendar. */
class NavigationClickAction(val host: LauncherHost, private val destination: Int) : (Any?, Any?) -> Unit {
    /**
     * The number goes straight into the route: 7 opens "screen/7".
     */
    override fun invoke(page: Any?, view: Any?) {
        ((page as SettingsPage).context as Navigator).open("screen/$destination")
    }
}
