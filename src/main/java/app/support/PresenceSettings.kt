package app.support

/** Whether presence is shown. */
class PresenceSettings(@JvmField val enabled: Boolean)
