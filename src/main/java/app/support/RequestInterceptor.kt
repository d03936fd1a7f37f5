package app.support

import okhttp3.Interceptor
import okhttp3.Response

/** Marks each backend request as one that wants JSON back. */
class RequestInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
