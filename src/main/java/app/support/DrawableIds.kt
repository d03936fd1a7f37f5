package app.support

import android.graphics.drawable.Drawable

/** Drawables loaded once, each known by a small id, so that caches can hold ints. */
object DrawableIds {
    private val drawables = ArrayList<Drawable>()

    @Synchronized
    fun toId(drawable: Drawable): Int = drawables.indexOf(drawable).takeIf { it >= 0 } ?: drawables.size.also { drawables.add(drawable) }

    @Synchronized
    operator fun get(id: Int): Drawable = drawables[id]
}
