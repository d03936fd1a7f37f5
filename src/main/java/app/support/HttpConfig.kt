package app.support

object HttpConfig {
    @JvmStatic
    fun enableLogging(request: HttpBuilder, enabled: Boolean) {
        // Only the URL is logged, never the headers or the body.
        request.logging = enabled
    }
}
