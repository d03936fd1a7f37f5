package dralalio.launcher.backup.widgets

import app.support.IconSource

/** The widgets part of a backup: where its items' names come from (ThemeLoader 9). */
class WidgetBackup(@JvmField val iconSource: IconSource)
