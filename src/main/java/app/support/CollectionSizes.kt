package app.support

/** The size of an Iterable when it is a collection, else the default. */
object CollectionSizes {
    /**
     * Only a Collection reports its size; any other Iterable is never walked and gives default.
     */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}
