package app.support

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** Renders icons in an Anycons style, and holds how drawable ids are fetched (resId: a screen's own icon). */
class ResourceHolder(
    private val context: Context,
    val theme: Any,
    private val palette: IconPalette,
    val fetch: Any? = null,
    @JvmField val resId: Int = 0,
) {
    /**
     * The icon on the style's shape: white for a white palette, else the palette colour for index;
     * the icon itself comes from fallback, drawn at two thirds.
     */
    suspend fun loadIcon(state: IconPackLoadState, index: Int, fallback: () -> Drawable?): Drawable? {
        // A white style ignores palette and index.
        val shape = PathDrawable(if (state.style.white) Color.WHITE else palette.colorFor(context, index))
        // No icon from fallback leaves the plain shape.
        val icon = fallback() ?: return shape
        // Shape below, icon on top at two thirds: a 48 px shape holds a 32 px icon.
        return LayerDrawable(arrayOf(shape, ScaledDrawable(icon, 0.6666667f)))
    }
}
