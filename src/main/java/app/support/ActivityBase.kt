package app.support

import android.app.Activity

/** The base of the app's activities. */
open class ActivityBase : Activity()
