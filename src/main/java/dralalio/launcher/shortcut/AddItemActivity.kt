package dralalio.launcher.shortcut

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import app.support.ActivityHolder
import app.support.CoroutineBlock
import app.support.DatabaseAccess
import app.support.DispatchLambda
import app.support.DrawableSource
import app.support.LazyHolder
import app.support.PinnedShortcut
import app.support.PreferenceItemFactory
import app.support.SuspendBlock
import app.support.UserRepositoryImpl
import app.support.WeatherPreferenceItem
import app.support.WidgetStore
import app.support.asBlock
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.ui.HomeScreenExtras
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Asks whether to put a shortcut or widget that another app offers on the home screen, and shows
 * what is offered: its icon or preview, and its label.
 */
class AddItemActivity : ActivityHolder() {
    var dialog: WeatherPreferenceItem? = null
        private set
    private val scope = MainScope()
    @JvmField val userRepository = LazyHolder(lazy { UserRepositoryImpl(this) })
    @JvmField val drawableSource = LazyHolder(lazy { GlobalContext.get().get<DrawableSource>(DrawableSource::class) })
    @JvmField var pinItemRequest: LauncherApps.PinItemRequest? = null
    lateinit var preview: ImageView
    lateinit var label: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preview = ImageView(this)
        label = TextView(this)
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(preview); addView(label) })
        // Shown once the activity runs, and only while it is still alive.
        DispatchLambda(
            object : SuspendBlock() {
                override suspend fun run(activity: ActivityHolder) {
                    val item = WeatherPreferenceItem(activity)
                    DispatchLambda(2, activity).invoke(item)
                    (activity as AddItemActivity).dialog = item
                    // Add, Cancel or leaving the dialog closes the screen.
                    item.show().setOnDismissListener { activity.finish() }
                }
            },
        ).invoke(WeakReference(this))
        val request = getSystemService(LauncherApps::class.java)!!.getPinItemRequest(intent) ?: return
        pinItemRequest = request
        scope.launch {
            if (request.requestType == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                val shortcut = request.shortcutInfo ?: return@launch
                val icon = withContext(Dispatchers.IO, asBlock<Any?>(CoroutineBlock(this@AddItemActivity, PinnedShortcut(this@AddItemActivity, shortcut), null, 0)))
                preview.setImageDrawable(icon as Drawable?)
                label.text = shortcut.shortLabel
            } else {
                val info = request.getAppWidgetProviderInfo(this@AddItemActivity) ?: return@launch
                val shown = withContext(Dispatchers.IO, asBlock<Pair<*, *>>(CoroutineBlock(this@AddItemActivity, info, null, 1)))
                preview.setImageDrawable(shown.first as Drawable?)
                label.text = shown.second as String?
            }
        }
    }

    /**
     * Accepts the request and keeps what it offers: a shortcut as a Shortcut row, a widget in the
     * Widget table under a widget id of the home screen's host; the app's scope outlives this screen.
     */
    fun add() {
        val request = pinItemRequest ?: return
        val app = application as LauncherApplication
        val shortcut = request.shortcutInfo
        if (shortcut != null) {
            if (request.accept()) app.scope.launch { GlobalContext.get().get<DatabaseAccess>().addShortcut(PinnedShortcut(app, shortcut)) }
            return
        }
        val info = request.getAppWidgetProviderInfo(this) ?: return
        val host = AppWidgetHost(this, HomeScreenExtras.WIDGET_HOST_ID)
        val id = host.allocateAppWidgetId()
        if (!request.accept(Bundle().apply { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, id) })) return host.deleteAppWidgetId(id)
        val label = info.loadLabel(packageManager)
        app.scope.launch { GlobalContext.get().get<WidgetStore>().add(id, info.provider, label) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** The selection dialog: what is offered, and the add and cancel buttons. */
        @JvmStatic
        fun handleSelection(activity: AddItemActivity, item: WeatherPreferenceItem) {
            item.title = activity.getText(R.string.add_item_title)
            item.message = activity.intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) ?: activity.getText(R.string.add_item_unnamed)
            PreferenceItemFactory.addButton(item, activity.getText(R.string.add_item_add), null, false, false, activity::add, 62)
            PreferenceItemFactory.addSecondaryButton(item, activity.getText(R.string.button_cancel), null, 2)
        }

        /** The preview the requesting app gave for its widget, or null. */
        @JvmStatic
        fun createWidgetPreview(activity: AddItemActivity, request: LauncherApps.PinItemRequest?): RemoteViews? =
            request?.extras?.getParcelable<RemoteViews>(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW)
    }
}
