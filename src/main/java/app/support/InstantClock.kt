package app.support

/** The app's clock: the current instant. */
typealias InstantClock = kotlin.time.Clock
