package app.support;

import java.util.List;

public final class ListUtils {
    public static List plus(List first, List second) {
        return kotlin.collections.CollectionsKt.plus(first, second);
    }
}
