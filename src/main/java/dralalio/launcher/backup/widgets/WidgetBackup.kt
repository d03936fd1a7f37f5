package dralalio.launcher.backup.widgets

import app.support.IconSource
import app.support.ItemsResult
import app.support.ThemeLoader
import app.support.runOnIo

/** The widgets part of a backup: what each backed-up item is called. */
class WidgetBackup(@JvmField val iconSource: IconSource) {
    /** The text of a backup item: the app of its first widget, or "" for none. */
    suspend fun itemText(items: ItemsResult): String = ThemeLoader(this, items, null, 9).runOnIo()
}
