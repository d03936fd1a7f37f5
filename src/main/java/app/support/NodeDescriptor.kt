package app.support

import kotlinx.serialization.descriptors.SerialDescriptor

/** The serial descriptor of JSON elements. */
class NodeDescriptor(@JvmField val descriptor: SerialDescriptor)
