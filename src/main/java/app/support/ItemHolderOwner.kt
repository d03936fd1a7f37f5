package app.support

import android.content.Context

/** A screen that lists packages. */
open class ItemHolderOwner(@JvmField val context: Context) {
    /**
     * One PackageHolder per screen, made with the screen's context at construction.
     */
    @JvmField val packageHolder = PackageHolder(context)
}
