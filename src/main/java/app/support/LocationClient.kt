package app.support

import android.content.Context
import android.location.Location
import android.location.LocationManager

/** The device's location client, over Android's LocationManager: the freshest last known location of api's providers. */
class LocationClient(context: Context, attribution: String?, val api: List<String>, val options: Any, val settings: ClientSettings) {
    private val manager = context.getSystemService(LocationManager::class.java)!!

    /**
     * Needs location permission, else LocationManager throws SecurityException; null when no
     * enabled provider has a fix, else the newest by time.
     */
    fun lastLocation(): Location? =
        api.filter { manager.isProviderEnabled(it) }
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }

    companion object {
        @JvmField val LOCATION_API = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
    }
}
