package app.support

import android.content.Intent
import kotlin.coroutines.Continuation

/** Loads the preview's rows: the labels of the apps the home screen lists, in the preview's theme. */
class PreviewLoadCoroutine(
    private val adapter: ItemListAdapter, private val context: ThemedContext, private val scope: ViewBindingScope,
    private val holder: PreviewViewHolder, completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        val pm = context.packageManager
        val apps = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        adapter.items.addAll(apps.map { it.loadLabel(pm).toString() }.sorted())
        adapter.notifyDataSetChanged()
        return Unit
    }
}
