package app.support

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

/** A GET request to the app's backend at baseUrl: path segments and headers added in order. */
class HttpBuilder(private val baseUrl: String) {
    var logging = false
    private val segments = mutableListOf<String>()
    val headers = linkedMapOf<String, String>()

    fun path(segment: String) {
        segments += segment
    }

    fun header(name: String, value: String) {
        headers[name] = value
    }

    val url: String get() = baseUrl.trimEnd('/') + "/" + segments.joinToString("/")

    /** Sends the request and returns the reply's body; a reply other than 200 throws. */
    fun execute(): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val code = connection.responseCode
            if (logging) Log.d("Launcher", "GET $url -> $code")
            check(code == 200) { "GET $url failed: $code" }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
