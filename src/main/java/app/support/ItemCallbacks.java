package app.support;

/** Told when a row is tapped. */
public interface ItemCallbacks {
    /**
     * The tapped row's holder is passed, not its adapter position.
     */
    void onItemClicked(BaseViewHolder holder);
}
