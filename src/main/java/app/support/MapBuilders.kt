package app.support

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Maps from key-value pairs, and their JSON text with each value encoded as a primitive. */
object MapBuilders {
    /**
     * On duplicate keys the last pair wins.
     */
    @JvmStatic
    fun mapOf(vararg pairs: KeyValue): Map<String, Any?> = pairs.associate { it.key to it.value }

    /**
     * Null becomes JSON null; anything not a number or boolean becomes its toString as a JSON
     * string. Example: 5 stays 5, a list becomes text.
     */
    @JvmStatic
    fun toJson(map: Map<String, Any?>): String = JsonObject(
        map.mapValues { (_, v) ->
            when (v) {
                null -> JsonNull
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                else -> JsonPrimitive(v.toString())
            }
        }
    ).toString()
}
