/*
 * Loads icons either by delegating to a supplied source at a given size, or as a fixed drawable
 * resource paired with a theme color.
 */
package app.support

import android.content.Context

class ThemedDrawableLoader(
    private val resId: Int,
    private val tintIndex: Int
) {

    suspend fun loadFrom(source: IconSource, context: Context, size: Int) =
        source.load(context, size)

    suspend fun loadThemed(theme: IconTheme, context: Context): ThemedIcon {
        val drawable = context.getDrawable(resId)
        // The color comes from the theme palette at tintIndex; this method does not change the
        // drawable itself.
        return ThemedIcon(drawable, theme.palette.colorFor(context, tintIndex))
    }
}
