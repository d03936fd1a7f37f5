package app.support

/** Shared empty values. */
object EmptyValues {
    @JvmField val EMPTY: List<Any?> = emptyList()
}
