package app.support;

/** What an at-a-glance item shows. */
public final class ItemData {
    /**
     * The only content an item shows; it is set once, at construction.
     */
    public final String text;

    public ItemData(String text) {
        this.text = text;
    }
}
