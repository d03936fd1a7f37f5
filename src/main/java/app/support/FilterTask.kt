package app.support

import kotlin.coroutines.Continuation

/**
 * The rows of the slash-command search: each category's commands whose names start with what
 * follows the slash, in category order; the exact command also shows its description.
 */
class FilterTask(
    private val query: String,
    private val list: GroupedFileList,
    continuation: Continuation<*>?,
    private val caseIndex: Int,
) : suspend () -> List<ListRow> {
    override suspend fun invoke(): List<ListRow> {
        check(caseIndex == 20) { "Unknown task $caseIndex" }
        @Suppress("UNCHECKED_CAST")
        val built = (list.lazyValue as Lazy<MutableMap<String, List<ListRow>>>).value
        // Results are cached per full query in the lazy map, so a repeated query is not filtered
        // again.
        return built.getOrPut(query) {
            // Example: "/he" keeps commands starting with "he", and a bare "/" keeps all of them.
            val prefix = query.removePrefix("/")
            @Suppress("UNCHECKED_CAST")
            val groups = list.sortedGroups as Map<CommandCategory, List<SlashCommand>>
            // startsWith is case-sensitive; categories keep the sorted map's order.
            groups.values.flatten().filter { it.name.startsWith(prefix) }.map { list.createActionRow(it, it.name == prefix) }
        }
    }
}
