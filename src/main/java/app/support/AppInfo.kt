package app.support

/** An app as a row shows it. */
class AppInfo(@JvmField val label: CharSequence)
