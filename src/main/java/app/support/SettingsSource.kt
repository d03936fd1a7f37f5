package app.support

/** The launcher's settings. */
interface SettingsSource
