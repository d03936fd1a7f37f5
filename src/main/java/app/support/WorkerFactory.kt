package app.support

interface WorkerFactory {
    /**
     * The result is untyped, so the caller must know which type of worker it gets.
     */
    fun createWorker(host: WorkerHost, fontLoader: FontLoader): Any
}
