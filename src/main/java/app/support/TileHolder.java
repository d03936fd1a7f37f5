package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder of one home-screen tile. */
public final class TileHolder extends RecyclerView.ViewHolder {
    public TileHolder(View itemView) {
        // RecyclerView.ViewHolder throws IllegalArgumentException when itemView is null.
        super(itemView);
    }
}
