package app.support

import android.location.Location

/** A place on earth, in degrees. */
data class Coordinates(val latitude: Float, val longitude: Float) {
    /**
     * Double degrees narrow to Float, keeping only about seven significant digits.
     */
    constructor(location: Location) : this(location.latitude.toFloat(), location.longitude.toFloat())
}
