package app.support

import android.util.TypedValue
import android.widget.TextView

/** A screen's text views that take the font, and its header. */
class FontTargets(val textItems: List<TextItem>, val header: Header) {
    /** The header's text drawn at baseSize (px) times textScale. */
    class Header(val textView: TextView, private val baseSize: Float) {
        var textScale = 1f

        /**
         * Example: a baseSize of 40 px at textScale 1.5 gives 60 px. Call this again after
         * changing textScale.
         */
        fun refresh() = textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * textScale)
    }
}
