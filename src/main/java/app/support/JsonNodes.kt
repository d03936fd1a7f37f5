package app.support

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/** kotlinx-serialization's JsonElement helpers for nodes. */
object JsonNodes {
    /**
     * The descriptor of JsonElement's serializer, wrapped once when the class loads.
     */
    @JvmField val DESCRIPTOR = NodeDescriptor(JsonElement.serializer().descriptor)

    @JvmStatic
    fun primitiveOf(node: JsonNode) = node.element.jsonPrimitive

    /** Fails as kotlinx-serialization does when the element is not of the expected kind. */
    @JvmStatic
    fun typeMismatch(node: JsonNode, expected: String): Nothing {
        // Throws kotlinx's own error for anything that isn't an array; an array reaches the throw
        // below.
        node.element.jsonArray
        throw IllegalArgumentException("Element ${node.element::class.simpleName} is not a $expected")
    }
}
