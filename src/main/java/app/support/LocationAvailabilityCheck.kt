package app.support

import android.content.Context
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope

/** Whether any location provider is on (merged lambda 2). */
class LocationAvailabilityCheck(val kind: Int, val context: Context, completion: Any?) : suspend (CoroutineScope) -> Boolean {
    /**
     * getProviders(true) lists enabled providers only; kind is not read.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        context.getSystemService(LocationManager::class.java)!!.getProviders(true).isNotEmpty()
}
