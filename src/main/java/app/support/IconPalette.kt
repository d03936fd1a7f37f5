package app.support

import android.content.Context

/** Colour resources picked by index; an index past the end wraps round. */
class IconPalette(private val colorIds: IntArray) {
    /**
     * With 3 colours, index 4 picks the second. The index must not be negative.
     */
    fun colorFor(context: Context, index: Int): Int = context.getColor(colorIds[index % colorIds.size])
}
