package app.support

import android.content.Context

/** A settings screen built by a DSL block: a DialogBuilder with a title, shown expanded or compact. */
class PreferenceSink(context: Context) : DialogBuilder(context) {
    @JvmField var visible = true
    /**
     * Starts compact; expand() is the only way shown to switch it, and nothing here switches it
     * back.
     */
    var expanded = false

    fun setTitle(title: CharSequence, icon: Any?) = setHeader(title, icon)

    /** The icon as compact screens show it. */
    fun iconFor(res: Int): PreferenceIcon = DrawableIconResource(res, null)

    fun expand() {
        expanded = true
    }
}
