package app.support

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

/** The notification settings screen: the chosen option, and what it needs to apply one. */
class NotificationSettingsController(
    @JvmField val permissionChecker: PermissionChecker, @JvmField val coroutineScope: CoroutineScope, @JvmField val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Starts null: no option is chosen when the controller is made.
     */
    @JvmField var option: NotificationOption? = null
}
