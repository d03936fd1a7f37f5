package app.support

/** Work queued until its screen is started: 11 applies the notification option to its controller. */
class DeferredAction(private val label: Int, private val value: Any?, private val target: Any?) : Runnable {
    /**
     * label is not checked. target and value must be these types, or a ClassCastException is
     * thrown.
     */
    override fun run() {
        (target as NotificationSettingsController).option = value as NotificationOption
    }
}
