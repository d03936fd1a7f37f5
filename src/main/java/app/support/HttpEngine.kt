package app.support

import java.io.IOException
import okhttp3.Request

/** The app's HTTP engine: plain GET requests through [client]. */
class HttpEngine(val client: HttpClient) {
    /** The body of url, or an IOException when the server answers with an error code. */
    fun get(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body!!.string()
        }
}
