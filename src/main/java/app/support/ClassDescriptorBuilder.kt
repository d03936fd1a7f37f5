package app.support

import kotlinx.serialization.descriptors.SerialDescriptor

/** The elements of a class descriptor, in order, before it is built. */
class ClassDescriptorBuilder(val serialName: String) {
    @JvmField val elementNames = mutableListOf<String>()
    val elementDescriptors = mutableListOf<SerialDescriptor>()

    fun element(name: String, descriptor: SerialDescriptor) {
        // A repeated name throws IllegalArgumentException before anything is added, so both lists
        // stay the same length.
        require(name !in elementNames) { "Element with name '$name' is already registered in $serialName" }
        elementNames += name
        elementDescriptors += descriptor
    }
}
