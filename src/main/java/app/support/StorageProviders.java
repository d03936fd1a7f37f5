package app.support;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The package names of the cloud storage apps, as a set. */
public final class StorageProviders {
    public static Set<String> of(String[] packages) {
        return SetsKt.setOf(packages);
    }
}
