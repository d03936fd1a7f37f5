package app.support

import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The home screen's window-layout stream over the app's ListenerRegistry. */
class ActivityEvents(val registry: ListenerRegistry) {
    /** The activity's window bounds (Rect), now and at each change, for as long as it is collected. */
    @Suppress("UNCHECKED_CAST")
    fun windowLayoutInfo(activity: HomeActivity): Flow<Any?> =
        callbackFlow(HomeActivityCoroutine(this, activity, null) as suspend kotlinx.coroutines.channels.ProducerScope<Any?>.() -> Unit)
}
