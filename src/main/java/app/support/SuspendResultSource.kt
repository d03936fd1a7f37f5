package app.support

/** A ResultSource whose rows come from a suspend block (a `suspend () -> List<ListRow>`). */
class SuspendResultSource(private val block: Any) : ResultSource {
    @Suppress("UNCHECKED_CAST")
    override suspend fun load(): List<ListRow> = (block as suspend () -> List<ListRow>)()
}
