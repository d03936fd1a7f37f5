package app.support

import androidx.activity.ComponentActivity

/** The app's base activity: an Activity with a lifecycle that coroutines can follow. */
abstract class ActivityHolder : ComponentActivity()
