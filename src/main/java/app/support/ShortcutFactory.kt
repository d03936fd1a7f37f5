package app.support

/** Makes the launcher's shortcut items from stored rows. */
class ShortcutFactory {
    fun create(record: ShortcutRecord): ShortcutItem =
        ShortcutItem(ShortcutKey(record.packageName, record.shortcutId, record.user), record.label)
}
