package app.support

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Runs an HTTP call and hands the response to a function; the response is closed after it. */
object HttpCalls {
    /**
     * use closes the response even when handler throws, so handler must not keep it.
     */
    @JvmStatic
    fun execute(client: OkHttpClient, request: Request, handler: (Response) -> Any?): Any? = client.newCall(request).execute().use(handler)
}
