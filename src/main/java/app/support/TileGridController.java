package app.support;

/** Drives the home screen's tile grid: its drag helper moves tiles. */
public final class TileGridController {
    public final ItemDragHelper dragHelper;

    public TileGridController(ItemDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }
}
