package dralalio.launcher.ui

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.support.*
import app.support.launchableActivities
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.backup.widgets.WidgetRestorer
import dralalio.launcher.stubs.AppUpdateService
import dralalio.launcher.text.RemoteFont
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import dralalio.launcher.usage.survey.SurveyController
import com.google.android.material.card.MaterialCardView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.support.LifecycleBinding
import app.support.UpdateInfo

/**
 * The home screen's parts around the clock: the dock of apps (icons in a style, labels coloured
 * from their icons, launches counted), the widgets, the theme switch, the wallpaper screen, the
 * text font and size, the window-layout listeners and the survey.
 */
class HomeScreenExtras(private val activity: HomeActivity, private val scope: CoroutineScope) {
    private val app = activity.application as LauncherApplication
    private val preferences = activity.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    val themeManager = ThemeManager(activity, preferences)
    val iconRenderer = IconRenderer(activity)
    val launchTracker: LaunchTracker = GlobalContext.get().get()
    private val widgetStore: WidgetStore = GlobalContext.get().get()
    val widgetHost = AppWidgetHost(activity, WIDGET_HOST_ID)
    val surveyController = SurveyController(activity, preferences)
    val readySignal = ReadySignal()
    val items = mutableListOf<LaunchableItem>()
    val tiles = mutableListOf<IconTileHolder>()
    /** The dock apps' item ids by entry key, and the pack icons it looked up, by pack. */
    val itemIds = HashMap<Int, Int>()
    val packIcons = CacheScope("dock")
    var widgetPicker: WidgetPicker? = null
    private lateinit var dock: LinearLayout
    private lateinit var widgets: LinearLayout
    private lateinit var header: TextView
    /** The header's size before the first scaling. */
    private val headerSize by lazy { header.textSize }

    fun setUp() {
        dock = activity.requireViewById(R.id.dock)
        widgets = activity.requireViewById(R.id.widgets)
        header = activity.requireViewById(R.id.date_text)
        header.text = LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        // The dock is loaded before the font work starts, since applyFont styles the labels of the
        // tiles that exist.
        loadDock()
        themeManager.applyTheme(themeManager.themeIndex, false)
        // Case 1: once the screen is laid out, each text size change restyles its text.
        val state = StateHolder(readySignal, UpdateStream(app.textScaler.updates)) { applyFont() }
        scope.launch(block = asBlock(WallpaperSuspendLambda(state, null, 1)))
        // Posting defers the signal until the pending layout pass has run.
        activity.window.decorView.post { readySignal.complete() }
        // The clock follows the window's layout (case 8), the widgets its width (case 7).
        scope.launch { app.activityEvents.windowLayoutInfo(activity).collect { activity.fitClock(it as Rect) } }
        scope.launch {
            callbackFlow<Any?> {
                runLambda(WallpaperSuspendLambda(app.listenerRegistry, null, 7), this)
                awaitClose()
            }.collect { widgets.layoutParams = widgets.layoutParams.apply { width = (it as Rect).width() } }
        }
        // Only a change in size is published. A relayout that only moves the view is ignored.
        activity.window.decorView.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            if (r - l != or - ol || b - t != ob - ot) app.listenerRegistry.publish(activity)
        }
        activity.requireViewById<Button>(R.id.open_wallpapers).setOnClickListener {
            activity.startActivity(Intent(activity, WallpaperCollectionActivity::class.java))
        }
        activity.requireViewById<Button>(R.id.add_widget).setOnClickListener { pickWidget() }
        // The widgets kept in the Widget table come back, those still bound.
        scope.launch { widgetStore.all().forEach { w -> widgetInfo(w.widgetId)?.let { showWidget(w.widgetId, it) } } }
        activity.requireViewById<Button>(R.id.switch_theme).setOnClickListener { switchTheme(it) }
        maybeShowSurvey()
        val tips = TipManager(preferences)
        // The tip shows only while access is missing and the tip has not been dismissed.
        if (!AccessChecker(activity).isReady() && !tips.isDismissed(TipType.GRANT_ACCESS)) showAccessTip(tips)
        // The update check runs as the screen's work (ActionLambda 10): a newer version in the store shows its tip.
        val check = UpdateController {
            val update = AppUpdateService.availableVersion
            val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
            // Version codes are compared, so only a strictly newer one shows the tip.
            if (update != null && update > installed && !tips.isDismissed(TipType.NEW_UPDATE_AVAILABLE)) showUpdateTip(update)
        }
        ActionLambda(10, check, GlobalContext.get().get<ErrorLogger>()).invoke(LifecycleBinding(activity), dock)
        // An account error that the backend answered shows once, on the home screen.
        val accountError = app.launcherServices.accountError
        // Clearing the value with compareAndSet shows each error once. If another error replaced
        // it meanwhile, that one is shown when it is collected.
        scope.launch { accountError.filterNotNull().collect { if (accountError.compareAndSet(it, null)) activity.showAccountError(it, null) } }
    }

    /** A tip that offers the store's newer version (ActionLambda 19 runs case 3), then goes away. */
    private fun showUpdateTip(version: Int) {
        // A separate TipManager, so this onDismissed does not replace the access tip's handler set
        // on setUp's one.
        val tips = TipManager(preferences)
        val tip = Button(activity).apply { setText(R.string.update_title) }
        val root = dock.parent as ViewGroup
        root.addView(tip)
        tips.onDismissed = { if (it == TipType.NEW_UPDATE_AVAILABLE) root.removeView(tip) }
        val controller = HomeController(scope, activity, preferences, tips, "home")
        tip.setOnClickListener { ActionLambda(19, controller, UpdateInfo(version)).invoke(TipCard(TipType.NEW_UPDATE_AVAILABLE, "home", tips, it), it) }
    }

    /** A tip that opens the notification settings, then goes away (case 4). */
    private fun showAccessTip(tips: TipManager) {
        val tip = Button(activity).apply { setText(R.string.tip_grant_access) }
        val root = dock.parent as ViewGroup
        root.addView(tip)
        tips.onDismissed = { if (it == TipType.GRANT_ACCESS) root.removeView(tip) }
        tip.setOnClickListener {
            scope.launch(block = asBlock(HomeActivityCoroutine(TipActionHandler(AccessChecker(activity)), it, TipCard(TipType.GRANT_ACCESS, "home", tips, it), null, 4)))
        }
    }

    /** The launcher apps (up to DOCK_SIZE), each a tile. */
    private fun loadDock() {
        val pm = activity.packageManager
        // Each tile copies this template, so setting a class name never changes the shared intent.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (info in dockApps(activity)) {
            val a = info.activityInfo
            addTile(LaunchableItem(a.packageName, info.loadLabel(pm), info.loadIcon(pm), Intent(main).setClassName(a.packageName, a.name)))
        }
        // Set once, after every tile is added, in dock order.
        app.launcherModel.setItems(items.map { it.itemId })
    }

    private fun addTile(item: LaunchableItem) {
        val card = MaterialCardView(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val icon = ImageView(activity)
        val labelBackground = FrameLayout(activity)
        val label = TextView(activity).apply { text = item.label }
        labelBackground.addView(label)
        column.addView(icon)
        column.addView(labelBackground)
        card.addView(column)
        dock.addView(card)
        val tile = IconTileHolder(card, card, label, labelBackground)
        // The key is the index before appending, so items[key] and tiles[key] are this tile's item
        // and holder.
        val key = items.size
        items += item
        tiles += tile
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        scope.launch {
            // Case 2 draws the icon in the dock's style, case 6 colours the label from it.
            val drawn = runLambda(HomeActivityCoroutine(iconRenderer, dockIcon(item, key), IconOptions(size), ICON_STYLE, null), this) as Drawable?
            icon.setImageDrawable(drawn)
            runLambda(HomeActivityCoroutine(TileOwner("dock"), drawn, tile, null, 6), this)
        }
        // Launching runs in scope, so counting and starting happen off the click callback.
        card.setOnClickListener { scope.launch { launch(item) } }
    }

    /**
     * A dock app's icon (the drawable-id loader): the icon pack in effect (CoroutineBlock 6) gives its icon for it, else its own.
     * With a pack, the app's item id (stored on first use) is cached by entry key, and the item's
     * CustomIcon row names the pack its icon comes from: when it names this pack the icon is read by
     * name; else it is looked up in the background, its name collected under the pack, and the row
     * set to the pack unless it changed meanwhile.
     */
    private suspend fun dockIcon(item: LaunchableItem, key: Int): Drawable? {
        // Dock intents are built with setClassName, so component is never null here.
        val loader = DrawableIdLoader(app.drawableRepository, activity, LoadRequest(AppEntry(item.itemId, item.intent.component!!.className, 0, 0, 0).also { it.key = key }))
        val repository = app.drawableRepository
        val config = repository.effectiveIconPack(app.iconPackConfig)
        // Without a selected pack the icon is null, and the app's own icon is used below.
        val icon = config.selected?.let { pack ->
            val id = loader.loadCached(itemIds, ResourceHolder(activity, app.themeController, app.iconTheme.palette, app.launcherServices.itemRepository))!!
            itemIds[key] = id
            val store = launchTracker.store
            val row = queryDatabase(store.database, true, false, EntryLookup(id))
            val names = ArrayList<String>()
            if (row.source == pack) loader.loadIdentifier(activity, DrawableRepository.iconName(item.itemId))
            else loader.loadPackIcon(config, item.itemId, Callback { names.add(it as String) })?.also {
                loader.loadAppEntries(packIcons, pack, names)
                loader.updateIfUnchanged(store, Entry(id, row.type, pack), row)
            }
        }
        // A pack's icon renders with the container's drawable source (CoroutineBlock 22), the app's own through the repository (5).
        return icon?.let { GlobalContext.get().get<IconDrawableProvider>().render(IconSpec(it)) as Drawable } ?: (loader.load() ?: item.icon)?.let(repository::render)
    }

    /** Counts the launch (case 9), then starts the app (case 12). */
    suspend fun launch(item: LaunchableItem): Any? {
        runLambda(WallpaperSuspendLambda(launchTracker, item, null, 9), scope)
        return runLambda(WallpaperSuspendLambda(item, null, 12), activity)
    }

    private fun applyFont() {
        val source = object : FontSource by app.fontRepository {
            override val request = RemoteFont.getFont(FONT)
        }
        val targets = FontTargets(tiles.map { TextItem(it.label) }, FontTargets.Header(header, headerSize))
        scope.launch(block = asBlock(HomeActivityCoroutine(FontUpdater(FontLoader(app.fontRepository), app.textScaler), source, targets, null, 1)))
    }

    /** Shows the next theme's colour on the button, then applies it (case 0). */
    private fun switchTheme(anchor: android.view.View) {
        // Wraps around: with three colours, index 2 goes back to 0.
        val next = (themeManager.themeIndex + 1) % ThemeManager.COLORS.size
        scope.launch(block = asBlock(HomeActivityCoroutine(ThemePreview(ThemeManager.COLORS[next]), ThemeHost(themeManager, anchor), ThemeSelection(next), null, 0)))
    }

    fun pickWidget() {
        val creator = WidgetCreator(activity, WidgetRestorer(activity)) { id ->
            val info = widgetInfo(id)
            showWidget(id, info)
            // A widget is kept in the store only when its provider info exists.
            info?.let { scope.launch { widgetStore.add(id, it.provider, it.loadLabel(activity.packageManager)) } }
        }
        widgetPicker = WidgetPicker(activity, widgetHost, creator, WidgetErrorHandler(activity), scope).also { it.show() }
    }

    private fun widgetInfo(id: Int) = AppWidgetManager.getInstance(activity).getAppWidgetInfo(id)

    private fun showWidget(id: Int, info: AppWidgetProviderInfo?) {
        widgets.addView(widgetHost.createView(activity, id, info), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** From the SURVEY_AFTER-th start of the home screen, asks the survey until answered (case 0). */
    private fun maybeShowSurvey() {
        // Counted on every setUp, before the check: with SURVEY_AFTER at 5, the fifth start asks
        // first.
        val starts = preferences.getInt(STARTS, 0) + 1
        preferences.edit().putInt(STARTS, starts).apply()
        if (starts < SURVEY_AFTER || surveyController.isAnswered(SURVEY)) return
        scope.launch(block = asBlock(WallpaperSuspendLambda(surveyController, SurveyHostImpl(SURVEY), null, 0)))
    }

    companion object {
        /** The dock's apps: the first DOCK_SIZE launchable activities of other apps. */
        fun dockApps(context: Context) = context.packageManager.launchableActivities()
            .filter { it.activityInfo.packageName != context.packageName }.take(DOCK_SIZE)

        /**
         * Bound widget ids belong to this host id, so it must stay the same for the widgets in the
         * store to be shown again.
         */
        const val WIDGET_HOST_ID = 1024
        const val DOCK_SIZE = 4
        /** Circle. */
        const val ICON_STYLE = 2
        const val FONT = "albert-sans"
        const val STARTS = "home_starts"
        const val SURVEY_AFTER = 5
        const val SURVEY = "ease_of_use"
    }
}
