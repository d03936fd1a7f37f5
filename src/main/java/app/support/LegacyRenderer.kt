package app.support

/**
 * Computed once, when this object is first used.
 */
object LegacyRenderer {
    /** The foreground step's log tag, prefixed by the process logger ("WM-WorkForeground"). */
    val marker = AppModule.loggingTag("WorkForeground")
}
