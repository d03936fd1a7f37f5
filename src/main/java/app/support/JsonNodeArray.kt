package app.support

import kotlinx.serialization.json.JsonArray

/** A JSON array whose items are nodes too. */
class JsonNodeArray(array: JsonArray, @JvmField val items: List<JsonNode> = array.map { JsonNode.of(it) }) :
    JsonNode(array), List<JsonNode> by items
