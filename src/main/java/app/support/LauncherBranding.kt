package app.support

/** The launcher's name as shown with its icon; only the companion is touched. */
class LauncherBranding {
    /**
     * An empty companion; it holds no state, and the class has no members.
     */
    companion object
}
