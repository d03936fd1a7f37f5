package app.support

import androidx.core.app.ComponentActivity

/** The app's base activity: an Activity with a lifecycle that coroutines can follow. */
abstract class ActivityHolder : ComponentActivity()
