package app.support

import android.os.UserHandle

/** An app of a user. */
class AppKey(@JvmField val user: UserHandle, @JvmField val packageName: String)
