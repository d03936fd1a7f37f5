package app.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows hand their clicks to its listener (ActionLambda 2 for text rows, 3 for image rows). */
abstract class ItemClickBinder<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * One listener per adapter; every row's click goes through it to onItemClicked.
     */
    @JvmField val clickListener = Listener { item, holder, view -> onItemClicked(item, holder, view) }

    /**
     * holder is typed Any, so text rows and image rows share this one call.
     */
    abstract fun onItemClicked(item: ClickedItem, holder: Any, view: View)

    /** A tap on an image row's view clicks its item. */
    fun bindImageRow(holder: ImageItemViewHolder, item: ClickedItem) =
        holder.itemView.setOnClickListener { ActionLambda(3, this, holder).invoke(it, item) }

    fun interface Listener {
        fun onItemClicked(item: ClickedItem, holder: Any, view: View)
    }
}
