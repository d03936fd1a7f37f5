package app.support

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/** A JSON element as the reply parser reads it; arrays come as JsonNodeArray. */
open class JsonNode(@JvmField val element: JsonElement) {
    companion object {
        /**
         * Only arrays are wrapped further; objects and primitives stay single nodes.
         */
        @JvmStatic
        fun of(element: JsonElement): JsonNode = if (element is JsonArray) JsonNodeArray(element) else JsonNode(element)
    }
}
