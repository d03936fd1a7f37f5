package app.support

/** A place of the app that collects entries under names (the dock: the pack icons it shows, by pack). */
class CacheScope(name: String) : CacheScopeBase(name) {
    val entries = HashMap<String, MutableList<String>>()

    companion object {
        fun collect(scope: CacheScope, name: String, entries: List<String>) {
            // Adds to the list under name and makes the list on first use. Duplicate entries are
            // kept.
            scope.entries.getOrPut(name) { ArrayList() }.addAll(entries)
        }
    }
}
