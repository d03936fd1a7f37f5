package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** Something that gives an icon drawn at a size in pixels. */
fun interface IconSource {
    /**
     * May suspend, so call it from a coroutine. Null means no icon.
     */
    suspend fun load(context: Context, size: Int): Drawable?
}
