package app.support

import java.io.IOException
import okhttp3.Request

/** The app's HTTP engine: plain GET requests through [client]. */
class HttpEngine(val client: HttpClient) {
    /** The body of url (sent with headers), or an IOException when the server answers with an error code. */
    @JvmOverloads
    fun get(url: String, headers: Map<String, String> = emptyMap()): String =
        client.newCall(Request.Builder().url(url).apply { headers.forEach { (name, value) -> header(name, value) } }.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            // Reads the whole body into memory as a string; error replies throw before any of it
            // is read.
            response.body!!.string()
        }
}
