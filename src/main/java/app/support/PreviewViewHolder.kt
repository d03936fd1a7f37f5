package app.support

import android.view.View
import dralalio.launcher.R

/** The theme preview's views: its list and the background behind it. */
class PreviewViewHolder(view: View) {
    /**
     * requireViewById throws when the layout lacks the id, failing at construction.
     */
    @JvmField val listView: View = view.requireViewById<View>(R.id.preview_list)
    @JvmField val backgroundView: View = view.requireViewById<View>(R.id.preview_background)
}
