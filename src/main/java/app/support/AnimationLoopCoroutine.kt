/*
 * Runs one of three jobs as a suspend lambda: it lists stored object-style settings as text, puts
 * a styled widget into a slot, or fades a repeating icon and label carousel. Each secondary
 * constructor fills only its own fields and fixes caseId, which invoke uses to pick the job, so
 * fields for the other jobs stay null.
 */
package app.support

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import dralalio.launcher.text.TextSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.koin.core.component.get

/**
 * Coroutine body that either builds a settings report, renders a widget into its slot,
 * or loops an icon/label carousel, depending on the constructor used.
 */
class AnimationLoopCoroutine private constructor(private val caseId: Int) : suspend (CoroutineScope) -> Any {

    /**
     * Set only by the report constructor; buildReport dereferences it with !!, as the other jobs
     * do with their own fields.
     */
    private var reporter: SettingsReporter? = null

    private var spec: WidgetSpec? = null
    private var slot: WidgetSlot? = null
    private var renderer: WidgetRenderer? = null

    private var items: ArrayList<ObjectItem>? = null
    private var container: ViewGroup? = null
    private var iconView: ImageView? = null
    private var labelView: TextView? = null
    private var context: ContextThemeWrapper? = null

    constructor(reporter: SettingsReporter) : this(0) {
        this.reporter = reporter
    }

    constructor(spec: WidgetSpec, slot: WidgetSlot, renderer: WidgetRenderer) : this(1) {
        this.renderer = renderer
        this.spec = spec
        this.slot = slot
    }

    constructor(
        items: ArrayList<ObjectItem>,
        container: ViewGroup,
        iconView: ImageView,
        labelView: TextView,
        context: ContextThemeWrapper
    ) : this(2) {
        this.items = items
        this.container = container
        this.iconView = iconView
        this.labelView = labelView
        this.context = context
    }

    override suspend fun invoke(scope: CoroutineScope): Any {
        return when (caseId) {
            0 -> buildReport()
            1 -> render()
            else -> runCarousel()
        }
    }

    /**
     * Returns an empty builder when settingsMap() has no keys; each key adds "key: values" and a
     * blank line.
     */
    private suspend fun buildReport(): StringBuilder {
        val builder = StringBuilder()
        for ((key, _) in settingsMap()) {
            // Fetched again on every loop pass; a failed cast throws ClassCastException.
            val objectStylePrefs = reporter!!.get<ObjectStyle>() as ObjectStylePrefs
            val values = objectStylePrefs.load(key, false)
            builder.append(key)
            builder.append(": ")
            builder.append(values)
            builder.append("\n\n")
        }
        return builder
    }

    /**
     * A failure from the layout resolver or text loader is rethrown by getOrThrow and ends the
     * render at that step.
     */
    private suspend fun render() {
        val spec = spec!!
        val slot = slot!!
        val container = slot.container
        val renderer = renderer!!
        val dataSource = renderer.dataSource

        val layout = renderer.layoutResolver.resolve(spec.layoutKey, dataSource.environment).getOrThrow()
        // Slot type in the high bits, the layout's view type in the low 16 bits.
        val viewType = (slot.slotType shl 16) or layout.viewType()

        var widget = slot.widget
        var isNew = true
        // A widget built for another view type is detached and goes back to the pool of the
        // renderer stored on the slot, which may differ from the current one.
        if (widget != null && widget.viewType != viewType) {
            val owner = slot.renderer
            container.removeView(widget.view)
            slot.widget = null
            owner.viewPool.recycle(widget)
            widget = null
        }
        if (widget == null) {
            // Pooled views of this exact type are reused before a new one is built.
            val created = renderer.viewPool.take(viewType) as? WidgetView
                ?: renderer.viewFactory.create(container, viewType) as WidgetView
            slot.widget = created
            widget = created
        } else {
            isNew = false
        }

        val theme = renderer.theme.current() as WidgetTheme
        // A missing appearance scale counts as 1.0.
        WidgetSlot.applyTheme(slot, theme, spec.appearance.scale ?: 1.0f)

        val text = dataSource.loadText(spec.textRequest).getOrThrow()
        val fontScale = (renderer.textSettings as TextSettings).fontScale()
        // For example, a text size of 14 with a font scale of 1.2 gives 16.8.
        val size = text.size() * fontScale
        widget.setText(StyledText(text.text(), size))
        widget.bind(spec.content, layout)
        widget.applyLayout(layout, renderer)
        // A reused widget is already in the container, so only new widgets are added, at index 0.
        if (isNew) {
            container.addView(widget.view, 0)
        }
    }

    /**
     * Never returns; it stops only when the coroutine is cancelled during a delay.
     */
    private suspend fun runCarousel(): Nothing {
        val container = container!!
        val labelView = labelView!!
        val iconView = iconView!!

        var index = 0
        // Each cycle is 1600 ms shown and 800 ms hidden, so a new item appears every 2400 ms after
        // this first 800 ms wait.
        delay(800L)
        while (true) {
            val items = items!!
            // Wraps around the list; an empty list makes the modulo throw ArithmeticException.
            val item = items[index % items.size]
            // Starting the transition before changing visibility lets Fade animate that change.
            TransitionManager.beginDelayedTransition(container, Fade(Fade.IN))
            iconView.visibility = View.VISIBLE
            labelView.visibility = View.VISIBLE
            iconView.setImageDrawable(item.loadIcon(context!!))
            labelView.text = item.label

            delay(1600L)

            TransitionManager.beginDelayedTransition(container, Fade(Fade.OUT))
            iconView.visibility = View.INVISIBLE
            labelView.visibility = View.INVISIBLE
            index++

            delay(800L)
        }
    }
}
