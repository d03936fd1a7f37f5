package app.support

import androidx.activity.ComponentActivity

/** The base of the app's activities. */
open class ActivityBase : ComponentActivity()
