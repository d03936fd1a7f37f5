package app.support;

/** Where a list row belongs. */
public enum RowKind {
    /**
     * The only constant, so every exhaustive when over RowKind has one branch.
     */
    SEARCH,
}
