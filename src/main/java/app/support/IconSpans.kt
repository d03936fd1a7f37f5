package app.support

import android.content.Context
import android.text.style.ImageSpan

/** An image span of a drawable resource, sized to its intrinsic bounds. */
object IconSpans {
    /**
     * The drawable loads when the span is first drawn; alignment is ImageSpan's default, bottom.
     */
    @JvmStatic
    fun create(context: Context, resId: Int) = ImageSpan(context, resId)
}
