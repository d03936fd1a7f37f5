package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.withContext

class DrawableIdLoader(
    private val source: DrawableRepository,
    private val context: Context,
    private val request: LoadRequest
) {

    suspend fun load(): Drawable? = source.load(context, request)

    suspend fun loadPackIcon(
        packConfig: IconPackConfig,
        packages: String,
        onProgress: Callback
    ): Drawable? = withContext(
        DispatcherRegistry.background,
        WallpaperCoroutine(
            packConfig = packConfig,
            packages = packages,
            onProgress = onProgress
        )
    )

    suspend fun loadIdentifier(context: Context, identifier: String): Drawable? =
        DrawableRepository.resolve(source, context, identifier)

    suspend fun loadCached(
        cache: Map<Int, Int>,
        holder: ResourceHolder
    ): Int? {
        // A cache hit returns the stored value directly and skips the fetch; a null value counts
        // as a miss.
        val cached = cache[request.target.key]
        if (cached != null) return cached

        // The cast throws if holder.fetch is not a DrawableFetcher. A null fetch result yields
        // null instead of an id.
        return (holder.fetch as DrawableFetcher).fetch(request, createIfMissing = true)
            ?.let { DrawableIds.toId(it) }
    }

    // Writes the replacement only while the stored entry for the key still equals the expected one.
    suspend fun updateIfUnchanged(store: EntryStore, replacement: Entry, expected: Entry) {
        val database = store.database
        val key = expected.key
        // The entry is read again in the write's transaction, so a write made since the caller
        // read expected makes the comparison fail and nothing is written, and no write comes
        // between the read and the update.
        updateDatabase(database, false, true) { connection ->
            val current: Entry? = EntryLookup(key)(connection)
            if (current == expected) {
                EntryUpdate(store, replacement)(connection)
            }
        }
    }

    suspend fun loadAppEntries(scope: CacheScope, name: String, entries: List<String>) {
        CacheScope.collect(scope, name, entries)
    }
}
