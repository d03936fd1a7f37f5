package app.support

/** The work runner's logger: AppModule's process-wide instance. */
object Diagnostics {
    /**
     * Each call asks AppModule; this object caches nothing.
     */
    fun instance() = AppModule.getInstance()
}
