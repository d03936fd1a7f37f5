package app.support

/** Shortcut loading as the merged code calls it (the mask is Kotlin's default-argument mask; both its bits pick the defaults). */
object ShortcutLoads {
    @JvmStatic
    fun load(loader: ShortcutLoader, request: LoadRequest, mask: Int) = loader.loadAll(request)
}
