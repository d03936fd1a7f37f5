package app.support

/** The space some items take: from start to end (px). */
class Extent(@JvmField val start: Float, @JvmField val end: Float)
