package app.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

import dralalio.launcher.R;
import kotlin.jvm.functions.Function2;

/** Icon rows (type 1) of which one is selected; a tap selects a row and reports it. */
public final class IconListAdapter extends ItemClickBinder<BaseViewHolder> {
    public final List<IconEntry> items;
    public final Consumer<IconEntry> onSelected;
    public int selected;

    public IconListAdapter(List<IconEntry> items, int selected, Consumer<IconEntry> onSelected) {
        this.items = items;
        this.selected = selected;
        this.onSelected = onSelected;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemViewHolder(this, Views.inflate(parent, R.layout.item_text_row));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set on every bind because a recycled view keeps the activated state of its last row.
        holder.itemView.setActivated(position == selected);
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void select(int position) {
        // Also catches the -1 indexOf gives for an item not in the list.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = selected;
        selected = position;
        // Both rows are rebound so the old one loses the activated state and the new one gains it.
        notifyItemChanged(previous);
        notifyItemChanged(position);
        onSelected.accept(items.get(position));
    }

    /** A tap on view runs action with the view and the row's entry. */
    public void bindClickListener(BaseViewHolder holder, View view, Function2 action) {
        view.setOnClickListener(v -> {
            // Read at click time because the row may have moved since binding. It is NO_POSITION
            // while the row is being removed.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                action.invoke(v, items.get(position));
            }
        });
    }

    /** A clicked row becomes the selected one. */
    @Override
    public void onItemClicked(ClickedItem item, Object holder, View view) {
        select(items.indexOf(item));
    }
}
