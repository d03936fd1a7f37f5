package app.support

/** A Float setting: its preference key and default. */
class ItemConfig(val key: String, val default: Float)
