package app.support;

/** A screen of the launcher's lists: the string ids of its titles, and whether it starts out waiting for data. */
public abstract class BaseNode {
    /**
     * String resource ids of the screen's titles.
     */
    public final int[] resIds;
    public final boolean startsPending;

    public BaseNode(int[] resIds, boolean startsPending) {
        this.resIds = resIds;
        this.startsPending = startsPending;
    }
}
