package app.support

import android.location.Location

/** A place search for the weather location screen: by name, by coordinates, or by a device location. */
class WeakRefTask(@JvmField val source: Any) {
    /**
     * Each overload passes its own case number to ThemeLoader; keep each number matched to its
     * argument type.
     */
    suspend fun placeAt(coordinates: Coordinates): GeocodeResult? = ThemeLoader(this, coordinates, null, 6).runOnIo()

    suspend fun find(query: String): GeocodeResult? = ThemeLoader(this, query, null, 7).runOnIo()

    suspend fun placeAt(location: Location): GeocodeResult? = ThemeLoader(this, location, null, 8).runOnIo()
}
