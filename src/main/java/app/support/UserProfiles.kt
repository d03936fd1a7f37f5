package app.support

import android.os.Process
import android.os.UserHandle
import android.os.UserManager

/** The user profiles by UserManager: the current user and the serial numbers stored with per-user rows. */
class UserProfiles(private val userManager: UserManager) : UserProfileSource {
    /**
     * Taken once, at construction.
     */
    @JvmField val currentUser: UserHandle = Process.myUserHandle()
    /**
     * Also taken once; compare stored rows with this value rather than querying again.
     */
    @JvmField val currentSerial: Long = userManager.getSerialNumberForUser(currentUser)

    /** The user's serial number, or -1 for a user the device doesn't know. */
    override fun getSerialNumber(user: UserHandle?): Long = if (user == null) -1L else userManager.getSerialNumberForUser(user)
}
