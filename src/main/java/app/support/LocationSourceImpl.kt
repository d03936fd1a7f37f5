package app.support

import android.content.Context
import android.location.Geocoder
import java.util.Locale

/** Finds places with Android's Geocoder. */
class LocationSourceImpl(@JvmField val context: Context) {
    /** The place at coordinates, or null when the geocoder knows none there. */
    @Suppress("DEPRECATION")
    fun search(coordinates: Coordinates): GeocodeResult? =
        Geocoder(context, Locale.getDefault())
            .getFromLocation(coordinates.latitude.toDouble(), coordinates.longitude.toDouble(), 1)
            ?.firstOrNull()
            ?.let { GeocodeResult(coordinates, it) }
}
