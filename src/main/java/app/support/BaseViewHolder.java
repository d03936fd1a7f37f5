package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that binds one item; with callbacks and clickable set, a tap is reported to them. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final ItemCallbacks callbacks;

    public BaseViewHolder(View view) {
        // With no callbacks and not clickable, a tap on this row reports nothing.
        this(null, view, false);
    }

    public BaseViewHolder(ItemCallbacks callbacks, View view, boolean clickable) {
        super(view);
        this.callbacks = callbacks;
        if (callbacks != null && clickable) {
            // Passes the holder itself, so the callback can read the row's current position.
            view.setOnClickListener(v -> callbacks.onItemClicked(this));
        }
    }

    public abstract void bind(Object item);

    public void onRecycled() {
    }

    /**
     * A row cannot be dismissed unless a subclass says so.
     */
    public boolean isDismissable() {
        return false;
    }
}
