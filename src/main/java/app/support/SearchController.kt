package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The home screen's search: a query that starts with a slash lists slash commands, any other
 * lists the host's recent commands, after what [results] finds for it. A submitted query is also
 * written back to the search field.
 */
class SearchController(
    private val scope: CoroutineScope,
    private val showRows: (List<ListRow>) -> Unit,
    private val showQuery: (String) -> Unit,
) {
    @JvmField
    var query: String = ""
    lateinit var slashCommands: SearchProvider
    lateinit var recentCommands: SearchProvider
    var results: suspend (String) -> List<ListRow> = { emptyList() }
    private var job: Job? = null

    fun setQuery(query: String, submit: Boolean) {
        if (query == this.query && !submit) return
        this.query = query
        if (submit) showQuery(query)
        val provider = if (query.startsWith("/")) slashCommands else recentCommands
        (provider as? GroupedFileList)?.loadingItem?.let { if (it is ListRow) showRows(listOf(it)) }
        job?.cancel()
        job = scope.launch {
            val rows = (provider.createDataSource(query, null) as SuspendResultSource).load()
            showRows(if (provider === slashCommands || query.isBlank()) rows else results(query) + rows)
        }
    }
}
