package app.support

/** Fetches what a load request's icon is kept under (an item); createIfMissing stores it first when there is none. */
interface DrawableFetcher {
    suspend fun fetch(request: LoadRequest, createIfMissing: Boolean): Any?
}
