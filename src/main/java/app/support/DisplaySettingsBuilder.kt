package app.support

/** The saved display settings of one place, from which each bind builds a fresh copy. */
class DisplaySettingsBuilder(@JvmField val flags: Int, @JvmField val showPresence: Boolean) {
    /**
     * Builds a new mutable copy on each call, so binds never share one.
     */
    fun build() = DisplaySettings(flags, showPresence)
}
