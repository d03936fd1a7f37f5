package app.support

import android.graphics.drawable.Drawable

/**
 * Drawables loaded once, each known by a small id, so that caches can hold ints. Drawables of one
 * resource share their state and so their id, which keeps the list as short as the icons are few.
 */
object DrawableIds {
    private val drawables = ArrayList<Drawable>()

    @Synchronized
    fun toId(drawable: Drawable): Int {
        val state = drawable.constantState
        val known = drawables.indexOfFirst { it === drawable || state != null && it.constantState === state }
        return if (known >= 0) known else drawables.size.also { drawables.add(drawable) }
    }

    @Synchronized
    operator fun get(id: Int): Drawable = drawables[id]
}
