package app.support

import android.content.Context
import android.location.LocationManager

class LocationSettings(private val context: Context) {
    /**
     * isLocationEnabled is the device-wide switch and needs API 28 or later.
     */
    fun isLocationEnabled(): Boolean = context.getSystemService(LocationManager::class.java)!!.isLocationEnabled
}
