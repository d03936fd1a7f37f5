package dralalio.launcher.stubs

/**
 * Stand-in for the app store's update service (Play in-app updates, not on Maven Central): the
 * version code the store offers, none until a test sets one.
 */
object AppUpdateService {
    @JvmStatic var availableVersion: Int? = null
}
