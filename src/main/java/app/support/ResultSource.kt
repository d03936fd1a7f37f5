package app.support

/** The rows a search gives, loaded when asked for. */
interface ResultSource {
    suspend fun load(): List<ListRow>
}
