package app.support

/** An app of the launcher's list, waiting to be loaded until its entry is ready. */
class LoadRequest(val entry: AppEntry) {
    /** What was loaded for the entry (its label, for a widget backup's items). */
    @JvmField var value: Any? = null

    /** Entries flagged 2 wait for their storage (see CheckAppsChangedTask). */
    fun isReady(): Boolean = (entry.flags and 2) == 0
}
