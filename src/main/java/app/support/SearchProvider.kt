package app.support

/** Gives the rows for a search query. */
abstract class SearchProvider {
    abstract fun isSearchable(query: String): Boolean

    abstract fun createDataSource(query: String, extra: String?): ResultSource
}
