package app.support;

/** Groups of slash commands, listed in this order. */
public enum CommandCategory {
    /**
     * Declaration order is the listing order; reordering constants reorders the groups.
     */
    HOME,
    CLOCK,
    DEBUG_VERSION_ONLY,
}
