package app.support

/** One notification option the user can pick. */
class NotificationOption(@JvmField val key: String)
