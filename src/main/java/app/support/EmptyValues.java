package app.support;

import java.util.Collections;
import java.util.List;

/** Shared empty values. */
public final class EmptyValues {
    public static final List EMPTY = Collections.emptyList();

    private EmptyValues() {
    }
}
