package app.support

import kotlinx.coroutines.CoroutineScope

/** The history of records; an old record can be restored to the top. */
class HistoryController(@JvmField val scope: CoroutineScope) {
    @JvmField val records = mutableListOf<CacheScopeBase>()

    fun restore(record: CacheScopeBase) {
        // Only the first equal record is removed; a record not in the list is added anyway.
        records.remove(record)
        records.add(0, record)
    }
}
