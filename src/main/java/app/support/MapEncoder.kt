package app.support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** Flattens an object into its properties as text, in declaration order (nested ones as JSON text). */
class MapEncoder(private val json: Json) {
    @JvmField val map = LinkedHashMap<String, String>()

    fun <T> encodeTo(serializer: KSerializer<T>, value: T) {
        // jsonObject throws unless the value encodes to a JSON object; later encodes overwrite
        // equal names.
        for ((name, element) in json.encodeToJsonElement(serializer, value).jsonObject) {
            // Null properties are left out rather than stored as text.
            if (element == JsonNull) continue
            // Strings lose their quotes; objects and arrays keep their JSON text.
            map[name] = if (element is JsonPrimitive) element.content else element.toString()
        }
    }
}
