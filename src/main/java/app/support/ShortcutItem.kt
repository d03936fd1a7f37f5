package app.support

/** A shortcut as the launcher shows it. */
class ShortcutItem(@JvmField val key: ShortcutKey, @JvmField val label: String)
