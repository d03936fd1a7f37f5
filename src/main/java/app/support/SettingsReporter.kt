package app.support

import org.koin.core.component.KoinComponent

/** Reads the app's settings for a report, through the app's container. */
class SettingsReporter : KoinComponent
