package app.support

/** How a fade-in runs: its delay and duration in ms. */
class FadeConfig(@JvmField val delay: Long, @JvmField val duration: Long)
