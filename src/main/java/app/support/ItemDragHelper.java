package app.support;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The tile grid's ItemTouchHelper, with the callback and the grid it is attached to in view.
 * select hands the holder to ItemTouchHelper's own drag start, which keeps its own tracker and offsets.
 */
public final class ItemDragHelper extends ItemTouchHelper {
    public final DragCallback callback;
    public RecyclerView recyclerView;
    public VelocityTracker velocityTracker;
    public float dx;
    public float dy;

    /**
     * The same callback goes to ItemTouchHelper and stays readable here.
     */
    public ItemDragHelper(DragCallback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Recorded after super attaches; null until attachToRecyclerView is called.
        this.recyclerView = recyclerView;
    }

    /** Action state 2 is ACTION_STATE_DRAG. */
    public void select(RecyclerView.ViewHolder holder, int actionState) {
        // Only drags start here; any other action state, swipe included, does nothing.
        if (actionState == ACTION_STATE_DRAG) {
            startDrag(holder);
        }
    }
}
