package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder for src/main/java/app/support/TextItemViewHolder.java while that file is on the
 * exclude list (its own issue brings it in): a row holder, as ActionLambda's case 2 casts to it.
 * build/resources.sh uses it only while the real file is excluded.
 */
public class TextItemViewHolder extends RecyclerView.ViewHolder {
    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}
