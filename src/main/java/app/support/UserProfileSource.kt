package app.support

import android.os.UserHandle

/** The device's user profiles. */
interface UserProfileSource {
    /**
     * UserProfiles answers -1 for null.
     */
    fun getSerialNumber(user: UserHandle?): Long
}
