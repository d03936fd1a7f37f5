package app.support

import android.content.Context

/** A sheet as the sheet builders fill it in: besides the dialog's parts, its rows and flags. */
class SheetBuilder(context: Context) : SetDefaultDialog(context) {
    @JvmField var titled = false
    @JvmField var tag: String? = null
    @JvmField var iconRes = 0
    @JvmField var iconEnabled = false
    @JvmField var loading = true
    @JvmField var cancelable = false
    val items = mutableListOf<Entry>()

    /** One row: key (or ResetAction), texts, icon, and the tap action; kind tells header, text, item, link or video. */
    class Entry(val kind: String, val key: Any?, val title: CharSequence?, val summary: CharSequence?, val icon: Any?, val action: Any?)

    fun iconFor(resId: Int) = ThemedDrawableLoader(resId, 0)
}
