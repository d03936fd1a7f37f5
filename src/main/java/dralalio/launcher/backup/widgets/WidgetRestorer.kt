package dralalio.launcher.backup.widgets

import android.app.Activity

/** Restores backed-up widgets; the binding screens it starts report back to resultLauncher. */
class WidgetRestorer(val resultLauncher: Activity)
