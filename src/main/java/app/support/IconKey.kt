package app.support

/** An app icon in the icon cache: the app's package. */
data class IconKey(val packageName: String)
