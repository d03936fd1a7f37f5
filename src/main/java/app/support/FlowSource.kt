package app.support

/** A source of one value. */
class FlowSource(@JvmField val value: Any?)
