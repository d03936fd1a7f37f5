package app.support

import android.graphics.drawable.Drawable

/** A permission group's icon and label. */
class PermissionGroupResult(@JvmField val icon: Drawable?, @JvmField val label: CharSequence)
