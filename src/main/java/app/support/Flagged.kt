package app.support

/** Something that can be marked. */
class Flagged {
    /**
     * Starts false; it is a public field, so any holder may change it.
     */
    @JvmField var flagged = false

    /** Marks it (ShortcutTask 17). */
    fun flag() {
        ShortcutTask(17).invoke(this)
    }
}
