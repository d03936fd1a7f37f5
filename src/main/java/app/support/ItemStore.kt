package app.support

import android.content.SharedPreferences

/** Where launcher items are kept, with the app's settings (its preferences). */
interface ItemStore : SharedPreferences {
    /** The stored items of the package under the user; includeHidden is the callers' choice (no item is hidden here). */
    fun findItems(key: PackageUserKey, includeHidden: Boolean): List<ItemRecord>

    /** The stored items that the references (ItemRef) name by id. */
    fun resolveItems(refs: List<*>, includeHidden: Boolean): List<ItemRecord>
}
