package app.support

import kotlin.coroutines.Continuation
import android.view.ContextThemeWrapper

/** Loads the preview's rows: the labels of the apps the home screen lists, in the preview's theme. */
class PreviewLoadCoroutine(
    private val adapter: ItemListAdapter, private val context: ContextThemeWrapper, private val scope: ViewBindingScope,
    private val holder: PreviewViewHolder, completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        // Appends rather than replaces, so a second run lists each app twice; ids are positions
        // within this load.
        adapter.items.addAll(Refresher.appLabels(context.packageManager).mapIndexed { index, label -> LabelItem(index.toLong(), label) })
        // Without it the list keeps showing the old rows.
        adapter.notifyDataSetChanged()
        return Unit
    }
}

/** A preview row: an app's label. */
class LabelItem(id: Long, private val label: String) : ListItem(id) {
    override fun toString() = label
}
