package app.support

/** What the app's screens share about the user's apps. */
class AppState(@JvmField val hiddenApps: ItemSource?)
