package app.support

/** What tells whether a stored shortcut changed: its id, package, user, flags and time stamp. */
data class ShortcutStamp(val flags: Int, val timeStamp: Long, val user: Long, val shortcutId: String, val packageName: String)
