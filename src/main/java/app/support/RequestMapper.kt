package app.support

/** Fills a request with the display settings its bind task gives. */
class RequestMapper(private val task: BindTask) {
    /**
     * Returns whatever the dispatch gives; nothing here checks the result.
     */
    fun map(request: RequestBuilder): Any? = DispatchLambda(20, task).invoke(request)
}
