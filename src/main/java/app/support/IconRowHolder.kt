package app.support

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** An icon row: its card, label and the scrim behind the label. */
class IconRowHolder(val root: View, val card: MaterialCardView, val label: TextView, val labelBackground: View)
