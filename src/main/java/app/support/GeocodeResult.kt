package app.support

import android.location.Address

/** A place found for a search: where it is and its address. */
data class GeocodeResult(val coordinates: Coordinates, val address: Address)
