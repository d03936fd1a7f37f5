package app.support

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/** OkHttp's Request.Builder with the url set as a field, as the merged code does. */
class HttpRequestBuilder {
    @JvmField var url: HttpUrl? = null
    private val builder = Request.Builder()

    fun method(method: String, body: RequestBody?) = apply { builder.method(method, body) }

    /**
     * url must be set first; a null url throws NullPointerException here.
     */
    fun build(): Request = builder.url(url!!).build()
}
