package app.support

/** Display settings of one place: flag bits, and whether presence shows. */
class DisplaySettings(@JvmField var flags: Int, @JvmField var showPresence: Boolean)
