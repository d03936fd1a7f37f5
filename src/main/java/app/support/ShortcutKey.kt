package app.support

/** Names a stored shortcut: its app, its id and the user's serial. */
class ShortcutKey(val packageName: String, val shortcutId: String, val userSerial: Long)
