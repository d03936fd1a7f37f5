package app.support

/** The icon an item shows when it has none of its own: the app's icon. */
object IconDefaults {
    /**
     * Ignores the requested size; the drawable comes at its natural size.
     */
    @JvmField
    val defaultIconSource = IconSource { context, _ -> context.packageManager.getApplicationIcon(context.applicationInfo) }
}
