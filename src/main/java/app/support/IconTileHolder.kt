package app.support

import android.view.View
import android.widget.TextView

/** An icon tile: its card (a MaterialCardView), label and the scrim behind the label. */
class IconTileHolder(val root: View, val card: View, val label: TextView, val labelBackground: View)
