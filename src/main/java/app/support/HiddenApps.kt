package app.support

/** The apps the user hid from the lists. */
class HiddenApps(@JvmField val state: HiddenAppsState)
