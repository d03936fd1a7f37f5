package app.support

/** The launcher's settings: the version of the stored data's layout. */
class LauncherSettings(@JvmField val schemaVersion: Int) : SettingsSource
