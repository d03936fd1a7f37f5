package app.support

/** Display settings of one place: flag bits, and (under paddingLeft) whether presence shows. */
class DisplaySettings(@JvmField var flags: Int, @JvmField var paddingLeft: Boolean)
