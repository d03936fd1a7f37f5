package app.support;

/** The size of an iterable when it is a collection, else the given default. */
public final class Iterables {
    public static int sizeOrDefault(Iterable iterable, int fallback) {
        // Non-collections are not iterated to count them; they get fallback instead.
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, fallback);
    }
}
