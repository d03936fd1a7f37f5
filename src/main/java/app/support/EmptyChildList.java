package app.support;

import java.util.Collections;
import java.util.List;

public final class EmptyChildList {
    /**
     * A raw, shared, immutable list: adding to it throws UnsupportedOperationException.
     */
    public static final List empty = Collections.emptyList();
}
