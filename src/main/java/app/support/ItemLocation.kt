package app.support

/** Where an item sits on the home screen: its page and position, and whether it is hidden. */
class ItemLocation(val page: Int, val position: Int, private val hidden: Boolean) {
    /**
     * Page 0 and position 0 are valid; any negative value marks no place.
     */
    fun isValid() = page >= 0 && position >= 0

    fun isHidden() = hidden

    /** Valid and not hidden (ShortcutTask 14). */
    fun isVisible() = ShortcutTask(14).invoke(this) as Boolean
}
