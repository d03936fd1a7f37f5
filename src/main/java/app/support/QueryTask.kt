package app.support

import kotlin.coroutines.Continuation

/** The rows of a host's command list: its recent commands whose names start with the query. */
class QueryTask(
    private val list: GroupedFileList,
    private val query: String,
    continuation: Continuation<*>?,
    private val caseIndex: Int,
) : suspend () -> List<ListRow> {
    override suspend fun invoke(): List<ListRow> {
        // Only case 13 is handled; any other fails at once.
        check(caseIndex == 13) { "Unknown task $caseIndex" }
        // "/ge" and "ge" match the same commands; matching is case-sensitive.
        val prefix = query.removePrefix("/")
        val settings = list.sortedGroups as CommandSettings
        @Suppress("UNCHECKED_CAST")
        val recent = (list.lazyValue as Lazy<List<SlashCommand>>).value
        return recent.filter { it.name.startsWith(prefix) }.map { list.createActionRow(it, settings.showDescriptions) }
    }
}
