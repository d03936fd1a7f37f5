package app.support

import android.view.View
import dralalio.launcher.theming.ThemeManager

/** The screen whose theme switches: the manager that applies it and the view that previews it. */
class ThemeHost(val themeApplier: ThemeManager, val anchor: View)
