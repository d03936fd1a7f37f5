package app.support

/** How the host lists its commands. */
class CommandSettings(val showDescriptions: Boolean)
