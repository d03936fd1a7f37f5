package app.support

import android.content.Context

/**
 * Adds nothing; it is an ItemHolderOwner under its own type.
 */
class ItemHolderScreen(context: Context) : ItemHolderOwner(context)
