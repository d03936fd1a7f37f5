package app.support;

/** Takes a page state flag (expanded 0x40000, collapsed 0x80000), animated or not. */
public interface PageActionHandler {
    /**
     * flag is a single state bit, such as 0x40000, passed as a long.
     */
    void applyFlag(boolean animate, long flag);
}
