package app.support

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
/** The descriptor made from a [ClassDescriptorBuilder]'s elements. */
class BuiltSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassDescriptorBuilder,
) : SerialDescriptor by build(serialName, kind, typeParameters.toTypedArray(), builder)

/**
 * The opt-in is needed for buildSerialDescriptor.
 */
@OptIn(InternalSerializationApi::class)
private fun build(name: String, kind: SerialKind, types: Array<SerialDescriptor>, from: ClassDescriptorBuilder): SerialDescriptor {
    /**
     * Replays the builder's elements in order; the names and descriptors lists share indexes.
     */
    val elements: kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.() -> Unit = {
        from.elementNames.forEachIndexed { i, element -> element(element, from.elementDescriptors[i]) }
    }
    /**
     * Class kinds must go through buildClassSerialDescriptor, since kotlinx.serialization's
     * buildSerialDescriptor rejects StructureKind.CLASS.
     */
    return if (kind == StructureKind.CLASS) buildClassSerialDescriptor(name, *types, builderAction = elements)
    else buildSerialDescriptor(name, kind, *types, builder = elements)
}
