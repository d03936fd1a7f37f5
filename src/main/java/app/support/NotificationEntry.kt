package app.support

/** A history entry: the notification and where it came from. */
class NotificationEntry(@JvmField val record: NotificationRecord, @JvmField val source: NotificationSource)
