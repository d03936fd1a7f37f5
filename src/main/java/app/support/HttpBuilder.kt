package app.support

import android.util.Log

/** A GET request to the app's backend at baseUrl: path segments and headers added in order. */
class HttpBuilder(private val baseUrl: String) {
    var logging = false
    private val segments = mutableListOf<String>()
    /**
     * A repeated header name replaces the earlier value but keeps its first position.
     */
    val headers = linkedMapOf<String, String>()

    fun path(segment: String) {
        segments += segment
    }

    fun header(name: String, value: String) {
        headers[name] = value
    }

    /**
     * Trailing slashes on baseUrl are dropped: "api/" with segments v1 and icons gives
     * "api/v1/icons". Segments are not encoded.
     */
    val url: String get() = baseUrl.trimEnd('/') + "/" + segments.joinToString("/")

    /** Sends the request through the app's HTTP engine and returns the reply's body. */
    fun execute(engine: HttpEngine): String {
        if (logging) Log.d("Launcher", "GET $url")
        return engine.get(url, headers)
    }
}
