package app.support

import android.graphics.RectF

/** Where a shared element starts and ends, and its starting scale. */
class TransitionBounds(@JvmField val source: RectF, @JvmField val start: RectF, @JvmField val end: RectF, @JvmField val scale: Float)
