package app.support

/** An icon pack: one of the app's own (builtIn) or an installed app. */
data class AppInfo(val packageName: String, @JvmField val label: String, @JvmField val builtIn: Boolean)
