package app.support

import android.content.Context

/** What a dialog shows, as the app's dialog builders fill it in. */
class WeatherPreferenceItem(@JvmField val context: Context) {
    @JvmField var selected = false
    @JvmField var key: String? = null
    var title: CharSequence? = null
    var summary: CharSequence? = null
    var message: CharSequence? = null
    /** Buttons in order: (text, action), the action null where the button only closes. */
    val buttons = mutableListOf<Pair<CharSequence, Any?>>()
    var listener: ClickListener? = null
    var action: Any? = null
    var state: Any? = null
        private set

    fun applyState(state: Any?, animate: Boolean) {
        this.state = state
    }
}
