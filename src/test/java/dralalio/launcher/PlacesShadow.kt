package dralalio.launcher

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Stands in for the device's geocoding service in tests: knows the places in [places]. */
@Implements(Geocoder::class)
class PlacesShadow {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        places.filter { Math.abs(it.latitude - latitude) + Math.abs(it.longitude - longitude) < 1e-4 }.take(max)

    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> =
        places.filter { it.locality == name || it.featureName == name }.take(max)

    companion object {
        // Tests add their places here.
        val places = mutableListOf<Address>()
    }
}
