package app.support

/** The weather location setting: names the place the user picked on the map. */
class LocationSettingsOwner(@JvmField val locationSource: Any) {
    suspend fun placeAt(coordinates: Coordinates): GeocodeResult? = ThemeLoader(this, coordinates, null, 5).runOnIo()
}
