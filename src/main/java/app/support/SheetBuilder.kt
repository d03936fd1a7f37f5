package app.support

import android.content.Context

/** What a bottom sheet shows, as the app's sheet builders fill it in. */
class SheetBuilder(context: Context) : BackupShareProvider(context) {
    @JvmField var titled = false
    @JvmField var tag: String? = null
    @JvmField var iconRes = 0
    @JvmField var iconEnabled = false
    @JvmField var loading = true
    @JvmField var cancelable = false
    var title: CharSequence? = null
        private set
    var negativeButton: CharSequence? = null
        private set
    val items = mutableListOf<Entry>()

    /** One row: key (or ResetAction), texts, icon, and the tap action; kind tells header, text, item, link or video. */
    class Entry(val kind: String, val key: Any?, val title: CharSequence?, val summary: CharSequence?, val icon: Any?, val action: Any?)

    fun setTitle(title: CharSequence, subtitle: CharSequence?) {
        this.title = title
    }

    fun iconFor(resId: Int) = ThemedDrawableLoader(resId, 0)

    fun setNegativeButton(text: CharSequence, action: Any?) {
        negativeButton = text
    }
}
