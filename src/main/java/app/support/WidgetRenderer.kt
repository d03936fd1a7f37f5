package app.support

import android.app.AlarmManager
import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.text.TextSettings

/**
 * Draws the home screen's widgets. It is their data source (the next alarm), layout resolver,
 * view pool, view factory and theme source at once.
 */
class WidgetRenderer(private val context: Context) {
    /**
     * Every role getter returns this renderer, so all roles share one context and one view pool.
     */
    val dataSource get() = this
    val layoutResolver get() = this
    val viewPool get() = this
    val viewFactory get() = this
    val theme get() = this
    val textSettings: Any = TextSettings(context)
    private val pool = ArrayList<WidgetView>()

    /** What the widgets are drawn for. */
    val environment: Context get() = context

    /** "next_alarm": the time of the next alarm, or that there is none. */
    fun loadText(request: String): Result<WidgetText> = runCatching {
        // An unknown request, or a missing AlarmManager, comes back as a failed Result instead of
        // throwing.
        require(request == "next_alarm") { "Unknown widget text $request" }
        val next = context.getSystemService(AlarmManager::class.java)!!.nextAlarmClock
        // The time follows the user's 12 or 24 hour setting. 16 is the text size in sp.
        WidgetText(if (next == null) "No alarm set" else "Alarm " + DateFormat.getTimeFormat(context).format(next.triggerTime), 16f)
    }

    fun resolve(layoutKey: String, environment: Context): Result<WidgetLayout> = runCatching {
        when (layoutKey) {
            "line" -> WidgetLayout(1)
            else -> throw IllegalArgumentException("Unknown widget layout $layoutKey")
        }
    }

    /**
     * Hands out the first pooled view of that type and removes it from the pool; null when none is
     * pooled.
     */
    fun take(viewType: Int): Any? = pool.firstOrNull { it.viewType == viewType }?.also { pool.remove(it) }

    fun recycle(widget: WidgetView) {
        pool.add(widget)
    }

    /**
     * The view type is recorded on the view so take can match it later.
     */
    fun create(parent: ViewGroup, viewType: Int): Any = WidgetView(viewType, TextView(parent.context))

    fun current(): Any = WidgetTheme(Color.rgb(0x26, 0x32, 0x38))
}
