package app.support

import android.content.ComponentName
import android.os.UserHandle

/** A widget provider and the user (profile) whose it is. */
class WidgetKey(@JvmField val provider: ComponentName, @JvmField val catalog: UserHandle)
