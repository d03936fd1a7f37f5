package app.support

/** A switch's state: enabled once on; pending while turning it on still needs work. */
class NavState(@JvmField var enabled: Boolean, @JvmField var pending: Boolean)
