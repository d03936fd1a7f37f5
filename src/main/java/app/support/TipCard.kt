package app.support

import android.view.View

/** A tip shown on a screen (origin), bound to its view. */
class TipCard(val tipType: TipType, val origin: String, val tipManager: TipManager, view: View) : BoundView(view)
