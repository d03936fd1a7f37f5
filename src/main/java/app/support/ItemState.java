package app.support;

/** Whether a list item's action was taken. */
public final class ItemState {
    /**
     * Defaults to false until the action is marked as taken.
     */
    public boolean handled;
}
