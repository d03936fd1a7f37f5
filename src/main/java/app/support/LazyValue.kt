package app.support

/** A value resolved on first use (Kotlin's synchronized lazy). */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
