package app.support

import android.graphics.drawable.Drawable

/** The app's icons as drawables, and the icon pack they come from. */
class DrawableRepository(@JvmField val resources: ResourceAccess, @JvmField val iconPackSource: IconPackSource) {
    /** The drawable rendered as an icon (CoroutineBlock 5). */
    fun render(drawable: Drawable) = CoroutineBlock(this, drawable, null, 5).invokeSuspend(Unit) as BitmapHolder

    /** The chosen icon pack, else the fallback (CoroutineBlock 6). */
    fun effectiveIconPack(fallback: IconPackConfig) = CoroutineBlock(this, fallback, null, 6).invokeSuspend(Unit) as IconPackConfig
}
