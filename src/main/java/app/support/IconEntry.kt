package app.support

/** One icon the picker offers: its pack and drawable name. */
data class IconEntry(val pack: String, val name: String)
