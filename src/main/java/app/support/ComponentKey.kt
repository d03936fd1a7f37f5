package app.support

import android.content.ComponentName

/** An activity of one user profile (by the profile's serial number). */
data class ComponentKey(val componentName: ComponentName, val userId: Long)
