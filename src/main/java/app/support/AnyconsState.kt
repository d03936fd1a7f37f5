package app.support

import dralalio.launcher.R

/** The Anycons shapes: 2 circle, 3 squircle, 4 rounded rectangle. */
class AnyconsState {
    @JvmField val titleResId = R.string.anycons_apply

    companion object {
        @JvmStatic
        fun labelRes(shape: Int): Int =
            when (shape) {
                2 -> R.string.shape_circle
                3 -> R.string.shape_squircle
                else -> R.string.shape_rounded_rectangle
            }
    }
}
