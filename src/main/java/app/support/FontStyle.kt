package app.support

import android.graphics.Typeface

/** A loaded font with the scales its text and labels are drawn at. */
class FontStyle(private val typeface: Typeface, private val textScale: Float, private val labelScale: Float) {
    /**
     * Plain getters over private values that never change after construction.
     */
    fun typeface() = typeface
    fun textScale() = textScale
    fun labelScale() = labelScale
}
