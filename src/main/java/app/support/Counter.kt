package app.support

/** An entry with its index in a list. */
class Counter(@JvmField val index: Int) {
    companion object {
        /** Highest index first (ActionDispatcher 27). */
        @JvmField
        val DESCENDING = Comparator<Counter> { a, b -> ActionDispatcher(27).invoke(a, b) as Int }
    }
}
