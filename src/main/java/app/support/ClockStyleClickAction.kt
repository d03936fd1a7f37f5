package app.support

/** Opens the clock style chooser. */
class ClockStyleClickAction(val host: LauncherHost, val extra: Any?, val source: Int) : (Any?, Any?) -> Unit {
    /**
     * The page must be a SettingsPage whose context is a Navigator, or the casts throw.
     */
    override fun invoke(page: Any?, view: Any?) {
        ((page as SettingsPage).context as Navigator).open("clock_style")
    }
}
