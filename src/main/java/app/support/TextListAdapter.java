package app.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dralalio.launcher.R;
import kotlin.jvm.functions.Function1;

/** Text rows (type 0) and link rows (type 2) of a settings-style list. */
public final class TextListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<PreferenceEntry> items;

    public TextListAdapter(List<PreferenceEntry> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a LinkEntry is shown as a text row.
        return items.get(position) instanceof LinkEntry ? 2 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types inflate the same layout; only the holder differs.
        View view = Views.inflate(parent, R.layout.item_text_row);
        // Only text-row holders get the adapter passed in.
        return viewType == 2 ? new TextItemViewHolder(view) : new TextItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Every recycled holder is told, so it can clear what bind set up.
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A tap on view runs action with the row's entry. */
    public void bindClickListener(BaseViewHolder holder, View view, Function1 action) {
        view.setOnClickListener(v -> {
            // The position is read at tap time because rows can move after binding.
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION means the row is being removed or updated, so the tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                action.invoke(items.get(position));
            }
        });
    }
}
