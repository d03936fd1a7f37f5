package dralalio.launcher.ui

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.KeyEvent
import android.content.pm.PackageManager
import android.provider.AlarmClock
import android.text.Html
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ActivityHost
import app.support.ErrorPresenter
import app.support.HomeActivityCoroutine
import app.support.IconRowHolder
import app.support.TileOwner
import app.support.asBlock
import android.graphics.drawable.Drawable
import dralalio.launcher.util.exception.PvException
import app.support.ActionScope
import app.support.ActionTarget
import app.support.AppEntry
import app.support.AnimationLoopCoroutine
import app.support.BaseViewHolder
import app.support.ContinuationHandle
import app.support.SuspendBlock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.support.CommandCategory
import app.support.ObjectItem
import app.support.SettingsReporter
import app.support.WidgetAppearance
import app.support.WidgetSlot
import app.support.WidgetSpec
import app.support.DefaultNodeBinder
import app.support.LazyValue
import app.support.NodeState
import app.support.RowsNode
import app.support.ScopeConfig
import app.support.ScopeNode
import app.support.ScopeParams
import app.support.ScopeRouter
import app.support.IconEntry
import app.support.IconListAdapter
import app.support.IconPickerController
import app.support.ImageItemViewHolder
import app.support.ItemListAdapter
import app.support.ViewBindingScope
import app.support.AppInfo
import app.support.ItemBindingScope
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.support.LauncherQueryHolder
import app.support.ResourceHolder
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import app.support.EntryHolder
import app.support.ItemState
import app.support.LaunchScope
import app.support.LoadRequest
import app.support.ScaleUpTransitionTask
import app.support.ServiceHub
import app.support.TaskEntry
import app.support.ViewScope
import app.support.CommandHost
import app.support.CommandSettings
import app.support.GroupedFileList
import app.support.RowFactory
import app.support.SearchController
import app.support.SlashCommand
import app.support.ActionDispatcher
import app.support.ActivityResults
import app.support.BaseActivity
import app.support.Callback
import app.support.ClockStyle
import app.support.CoroutineBlock
import app.support.WallpaperController
import app.support.WallpaperTap
import app.support.CrashReporter
import app.support.DefaultClockStyle
import app.support.GlanceItemViewHolder
import app.support.IconStyle
import app.support.ItemCallbacks
import app.support.ItemData
import app.support.ItemTouchListener
import app.support.LinkEntry
import app.support.PermissionHost
import app.support.PreferenceEntry
import app.support.ScreenshotListener
import app.support.Holder
import app.support.LauncherBackgroundTask
import app.support.ScopedActivity
import app.support.ScopedController
import app.support.StyleRefreshJob
import app.support.TileGridController
import app.support.TextEntry
import app.support.TextIconDrawable
import app.support.TextListAdapter
import app.support.ThemedDrawableLoader
import app.support.Trigger
import app.support.TypedHandler
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.ataglance.clock.AnalogClockView
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.support.WidgetStore
import org.koin.core.context.GlobalContext
import kotlin.time.toJavaInstant

/** The home screen: the at-a-glance clock, in the style the style repository holds. */
class HomeActivity : ScopedActivity(), PermissionHost, ItemCallbacks, CommandHost {
    /**
     * Cancelled in onDestroy; the minute loop, the microG check and the wallpaper taps run here,
     * outside lifecycleScope.
     */
    private val scope = MainScope()
    lateinit var clock: AnalogClockView
    lateinit var clockText: TextView
    lateinit var glanceItem: GlanceItemViewHolder
    lateinit var homeList: RecyclerView
    lateinit var searchField: EditText
    lateinit var search: SearchController
    private val searchRows = mutableListOf<PreferenceEntry>()
    lateinit var screenParams: ScopeParams
    lateinit var widgetSlot: WidgetSlot
    val searchAdapter = TextListAdapter(searchRows)
    val shutter = ActivityHost()
    /**
     * The permission request waiting for its answer; null when none is waiting.
     */
    private var permissionAnswer: CompletableDeferred<Boolean>? = null

    /** The content frame; the screenshot overlay floats on it. */
    val rootView: ViewGroup
        get() = requireViewById<ViewGroup>(android.R.id.content)
    lateinit var setup: HomeSetup
    /** Moves the home screen's tiles; null until the tile grid is shown. */
    @JvmField var tileGridController: TileGridController? = null
    /** Whether Google's services on this device are microG's; known shortly after start. */
    var usesMicroG = false
        private set
    /** The picker of the selected icon pack's icons, once they show. */
    var iconPicker: IconPickerController? = null
        private set
    lateinit var parts: HomeScreenParts
    lateinit var extras: HomeScreenExtras
    val tipCards = HomeTips(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        clock = requireViewById<AnalogClockView>(R.id.clock)
        clockText = requireViewById<TextView>(R.id.clock_text)
        val glanceItems = requireViewById<ViewGroup>(R.id.glance_items)
        // The item dims while pressed; a tap toggles the screenshot overlay.
        glanceItem = GlanceItemViewHolder(glanceItems, this, ItemTouchListener { view, event ->
            view.alpha = if (event.action == MotionEvent.ACTION_DOWN) 0.6f else 1f
            // false lets the touch go on to click handling.
            false
        })
        glanceItems.addView(glanceItem.itemView)
        homeList = requireViewById(R.id.home_list)
        homeList.layoutManager = LinearLayoutManager(this)
        searchField = requireViewById(R.id.search_field)
        requireViewById<RecyclerView>(R.id.search_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = searchAdapter
        }
        // The first callback replaces the shown rows; the second writes a query into the field
        // with the caret at its end.
        search = SearchController(lifecycleScope, { rows ->
            searchRows.clear()
            searchRows.addAll(rows)
            searchAdapter.notifyDataSetChanged()
        }, { query ->
            searchField.setText(query)
            searchField.setSelection(query.length)
        })
        val rowFactory = RowFactory(this)
        val launcher = application as LauncherApplication
        screenParams = ScopeParams(LazyValue { launcher.screenStore }, LazyValue { launcher.displayState }, this,
            getSharedPreferences("launcher", MODE_PRIVATE), launcher.liveValue, launcher.scopeRegistry, launcher.scopeOwner,
            object : ScopeRouter {}, DefaultNodeBinder(), ScopeConfig(lifecycleScope.coroutineContext))
        search.slashCommands = GroupedFileList(search, rowFactory)
        search.recentCommands = GroupedFileList(this, this, (application as LauncherApplication).commandStore, CommandSettings(true), rowFactory)
        search.results = SearchResults(this)::find
        searchField.doAfterTextChanged { search.setQuery(it.toString(), false) }
        // Go on "/name" runs that command.
        searchField.setOnEditorActionListener { _, _, _ ->
            SlashCommand.ALL.firstOrNull { "/" + it.name == search.query }?.let {
                // Only an exact match of "/" plus a command name runs; any other text does
                // nothing.
                runBlock(ScaleUpTransitionTask(ItemState(), TaskEntry(it), ServiceHub(this), null), LaunchScope(lifecycleScope, this))
            }
            // Always true, so Go is consumed whether or not a command ran.
            true
        }
        // A tap on the time opens the clock app, growing from the time.
        val clockApp = AppEntry(Intent(AlarmClock.ACTION_SHOW_ALARMS), 0)
        clockText.setOnClickListener {
            runBlock(ScaleUpTransitionTask(clockText, LoadRequest(clockApp, this), null, EntryHolder(clockApp)), ViewScope(lifecycleScope, this))
        }
        // Comes after the command lists and results source are set, so the first results use them.
        search.setQuery("", true)
        // The next-alarm widget in its slot, and the carousel of command tips.
        widgetSlot = WidgetSlot(requireViewById(R.id.widget_slot), 1, launcher.widgetRenderer)
        // Launched on lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch { AnimationLoopCoroutine(WidgetSpec("line", WidgetAppearance(null), "next_alarm", null), widgetSlot, launcher.widgetRenderer)(this) }
        // DEBUG_VERSION_ONLY commands get no tip. index picks each tip's palette colour, and its
        // icon is the name's first letter in upper case.
        val tips = SlashCommand.ALL.filter { it.category != CommandCategory.DEBUG_VERSION_ONLY }.mapIndexed { index, command ->
            ObjectItem("/" + command.name) { context ->
                TextIconDrawable(command.name.take(1).uppercase(), IconStyle(launcher.iconTheme.palette.colorFor(context, index), 0xFFFFFFFF.toInt()), null, 8)
            }
        }
        lifecycleScope.launch {
            AnimationLoopCoroutine(tipCards.cards(tips), requireViewById(R.id.tips), requireViewById(R.id.tip_icon), requireViewById(R.id.tip_label), ContextThemeWrapper(this@HomeActivity, theme))(this)
        }
        setup = HomeSetup(this, requireViewById(R.id.home)).also { it.start() }
        // Face, faded minute ticks, hour ticks, numbers and the date.
        clock.setStyle(0x111101)
        // A long press on the clock opens the settings panel.
        val openPanel = Holder(Callback { startActivity(Intent(this, SettingsPanelActivity::class.java)); true })
        // The dispatcher's result is cast to Boolean, so anything else would throw.
        clock.setOnLongClickListener { ActionDispatcher(15).invoke(it, openPanel) as Boolean }
        val app = application as LauncherApplication
        // Must run after clock is found above, since it sets the clock's layout size.
        fitClock(app.windowMetrics.getScreenSize(this))
        val repository = app.styleRepository
        // The content frame's first child is the root of activity_home, set above.
        parts = HomeScreenParts(this, requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup, app.proStatus, app.screens)
        // Set only once parts exists, since it moves tiles through parts.dragHelper.
        tileGridController = TileGridController(parts.dragHelper)
        // A tap on the clock redraws it now, in the activity's scope.
        clock.setOnClickListener {
            TypedHandler(21, ScopedController(scope) { show(repository.style, LocalDateTime.now()) }).handleEvent(Trigger(it))
        }
        // Redraws at each minute; the repository restarts it when the style changes.
        repository.job =
            StyleRefreshJob(scope) {
                // Runs until scope is cancelled or the repository replaces the job.
                while (true) {
                    show(repository.style, LocalDateTime.ofInstant(app.clock.now().toJavaInstant(), ZoneId.systemDefault()))
                    // Sleeps until the next whole minute: at 45,300 ms past a minute it waits
                    // 60,000 - 45,300 = 14,700 ms.
                    delay(60_000L - System.currentTimeMillis() % 60_000L)
                }
            }.also { it.start() }
        // The rows use the style read now; they are not rebuilt when the style changes later.
        lifecycleScope.launch { homeList.adapter = TextListAdapter(homeEntries(repository.style)) }
        warnIfNotificationsBroken(app)
        // Runs on Dispatchers.IO; usesMicroG stays false until it returns, and stays false if
        // scope is cancelled first.
        scope.launch { usesMicroG = withContext(Dispatchers.IO, asBlock<Boolean>(CoroutineBlock(this@HomeActivity, null, 29))) }
        // A tap on the home screen's background goes on to a live wallpaper.
        requireViewById<View>(R.id.home).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The view's screen position plus the touch offset gives the tap on screen: a view
                // at (0, 200) touched at (50, 30) gives (50, 230).
                val location = IntArray(2).also { view.getLocationOnScreen(it) }
                val wallpaper = GlobalContext.get().get<WallpaperController>(WallpaperController::class)
                val tap = WallpaperTap(wallpaper, Point(location[0] + event.x.toInt(), location[1] + event.y.toInt()))
                @Suppress("UNCHECKED_CAST")
                scope.launch { (CoroutineBlock(tap, null, 14) as suspend (BaseActivity) -> Any?)(this@HomeActivity) }
            }
            // Always true, so the background consumes every touch, not only ACTION_UP.
            true
        }
        // Must be set in onCreate, since onStart and onStop use its widgetHost.
        extras = HomeScreenExtras(this, scope).also { it.setUp() }
    }

    /** The clock takes two thirds of the window's shorter side, at most 320dp. */
    fun fitClock(bounds: Rect) {
        val app = application as LauncherApplication
        // On a 1080 by 2400 pixel window at density 2.75: two thirds of 1080 is 720, the cap is
        // 320 × 2.75 = 880, so the side is 720.
        val side = minOf(minOf(bounds.width(), bounds.height()) * 2 / 3, (320 * app.windowMetrics.getDensity(this)).toInt())
        clock.layoutParams = clock.layoutParams.apply { width = side; height = side }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: the widget host listens only while the screen is started.
        extras.widgetHost.startListening()
    }

    override fun onStop() {
        // Stops listening before super, the reverse of onStart.
        extras.widgetHost.stopListening()
        super.onStop()
    }

    @Deprecated("Activity results of the screens the home screen starts")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that ActivityResults does not take go to the default handling.
        if (!ActivityResults.deliver(requestCode, resultCode)) super.onActivityResult(requestCode, resultCode, data)
    }

    /** The rows under the clock: the clock style, and where its fonts come from. */
    private suspend fun homeEntries(style: ClockStyle): MutableList<PreferenceEntry> {
        val app = application as LauncherApplication
        // Empty for any style that is not a DefaultClockStyle.
        val fontName = (style as? DefaultClockStyle)?.font?.name ?: ""
        val styleIcon = TextIconDrawable("Aa", IconStyle(getColor(R.color.palette_0), 0xFFFFFFFF.toInt()), (style as? DefaultClockStyle)?.font?.typeface, 8)
        val link = ThemedDrawableLoader(R.drawable.ic_link, 1).loadThemed(app.iconTheme, this)
        // The tint is set on the drawable itself before it goes into the row; a null drawable gets
        // none.
        link.drawable?.setTint(link.tint)
        return mutableListOf(
            TextEntry(getString(R.string.clock_style), fontName, styleIcon),
            LinkEntry(getString(R.string.clock_fonts), Html.fromHtml(getString(R.string.clock_fonts_link), 0), link.drawable),
        )
    }

    /** While the app's notifications are off, tells once how to get them back (the vendor's autostart screen). */
    private fun warnIfNotificationsBroken(app: LauncherApplication) {
        val preferences = getSharedPreferences("launcher", MODE_PRIVATE)
        // No warning while notifications are on, or once the user has gone through it.
        if (getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled() ||
            preferences.getBoolean(NOTIFICATIONS_WARNED, false)
        ) return
        scope.launch {
            val lock = app.notificationWarningLock
            // One warning at a time across screens: if the lock is held, another screen is already
            // showing it.
            if (!lock.tryLock()) return@launch
            try {
                app.notificationWarning.showAutostartDialog(
                    this@HomeActivity, this@HomeActivity,
                    R.string.dialog_notifications_broken_title, R.string.dialog_notifications_broken_text
                ) {
                    // The flag is saved and the lock freed only when the dialog's callback runs.
                    preferences.edit().putBoolean(NOTIFICATIONS_WARNED, true).apply()
                    lock.unlock()
                }
            } catch (e: Exception) {
                // A failure while showing frees the lock too, so a later screen can warn again.
                lock.unlock()
                // Cancellation only ends the attempt; it is not reported.
                if (e !is CancellationException) CrashReporter.report(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        setup.checkApps()
        // The store's in-app messages, over the home screen (LauncherBackgroundTask body 22).
        launch(LauncherBackgroundTask(null, (application as LauncherApplication).launcherServices.billing, null, 22))
    }

    fun show(style: ClockStyle, time: LocalDateTime) {
        clock.time = time
        // 24-hour time, e.g. 09:05.
        clockText.text = time.format(DateTimeFormatter.ofPattern("HH:mm"))
        // Short weekday, day of month and short month, in the default locale.
        glanceItem.onBindData(style, ItemData(time.format(DateTimeFormatter.ofPattern("EEE d MMM"))))
        if (style is DefaultClockStyle) {
            clockText.typeface = style.font.typeface
            // 48 sp scaled by the style's extra scale: 1.25 gives 60 sp.
            clockText.textSize = 48f * style.extraClockScale
        }
    }

    override fun onItemClicked(holder: BaseViewHolder) {
        ScreenshotListener(this, this, (application as LauncherApplication).errorLogger)
        shutter.playClick()
    }

    /** Shows an account error over view (HomeActivityCoroutine case 5): the merge question for code 17, else the error dialog. */
    fun showAccountError(error: PvException, view: View?) = lifecycleScope.launch(block = asBlock(HomeActivityCoroutine(error,
        ErrorPresenter(this, getSharedPreferences("launcher", MODE_PRIVATE), (application as LauncherApplication).launcherModel), view, null, 5)))

    /** Colours an icon row's label, shadow, ripple and scrim from its icon (case 7; the dock's tiles take case 6). */
    fun colorRowLabel(icon: Drawable?, row: IconRowHolder) = lifecycleScope.launch(block = asBlock(HomeActivityCoroutine(TileOwner("row"), icon, row, null, 7)))

    /** Runs a merged suspend block of (scope, argument) in this screen's lifecycle. */
    private fun runBlock(block: SuspendBlock, scope: ActionScope) {
        lifecycleScope.launch {
            // dispatch gets the raw continuation; the coroutine ends when it resumes that
            // continuation or returns a result directly.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.dispatch(scope, null, continuation) }
        }
    }

    override fun runCommand(command: SlashCommand) {
        (application as LauncherApplication).commandStore.record(command)
        runBlock(ScaleUpTransitionTask(ServiceHub(this), ActionTarget(command), null, 0), LaunchScope(lifecycleScope, this))
    }

    override fun perform(command: SlashCommand, scope: ActionScope) {
        val app = application as LauncherApplication
        // Command names not listed here do nothing.
        when (command.name) {
            "screenshot" -> onItemClicked(glanceItem)
            "icons" -> openIconPacks()
            "style" -> app.styleRepository.chooser(this, scope.scope).show()
            "usage" -> scope.scope.launch {
                // The recent commands, then every stored setting.
                val settings = AnimationLoopCoroutine(SettingsReporter())(this)
                // Then the home screen's widgets as JSON (SwitchingAction 19).
                val widgets = GlobalContext.get().get<WidgetStore>().debugDump().joinToString("") { "\n\n" + it }
                // Commands, then settings, then widgets, each widget after a blank line.
                val usage = "Commands run lately: " + app.commandStore.recent.joinToString { it.name } + "\n\n" + settings + widgets
                // trimEnd drops the trailing blank lines and spaces before the text is shown.
                runBlock(ScaleUpTransitionTask(app.infoDialogs, usage.trimEnd(), null, 3), ViewScope(scope.scope, this@HomeActivity))
            }
        }
    }

    /** Opens the icon-pack screen as a node of the screen store; the packs load in the node's own scope. */
    fun openIconPacks() {
        val app = application as LauncherApplication
        val node = RowsNode(screenParams, NodeState("icon packs"))
        // Pushed before the check; a node that cannot attach is popped again, so the store's top
        // is as before.
        app.screenStore.push(node)
        if (!node.canAttach()) {
            app.screenStore.pop()
            return
        }
        node.attach()
        // Runs in the node's job, so closing the screen stops the loading.
        node.job.launch { showIconPacks(node) }
    }

    /** Lists the icon packs to pick from, each with a sample icon: this app's icon in that style. */
    suspend fun showIconPacks(node: ScopeNode) {
        val app = application as LauncherApplication
        val packs = app.iconLoader.loadApps(LauncherQueryHolder(this), app.iconPackConfig.selected)
        val holder = ResourceHolder(this, app.themeController, app.iconTheme.palette)
        val sample = applicationInfo.loadIcon(packageManager)
        val entries = packs.mapIndexed { index, pack ->
            val icon = if (pack.builtIn) {
                // Built-in packs draw this app's icon in their own style; single() needs exactly
                // one icon back.
                app.iconLoader.loadIcons(holder, AnyconsConfig.fromJson(pack.packageName), listOf(IconEntry(sample, index))).single().drawable
            } else {
                // Packs from other apps show their own app icon.
                pack.icon
            }
            IconEntry({ icon }, pack.label, getString(if (pack.builtIn) R.string.icon_pack_built_in else R.string.icon_pack_app))
        }
        // value and children are set before refresh, so refresh publishes these entries.
        node.value = entries
        node.children = entries
        node.refresh()
        // The list shows what the node published.
        @Suppress("UNCHECKED_CAST")
        val shown = app.displayState.live.value as List<IconEntry>
        val list = requireViewById<RecyclerView>(R.id.icon_pack_list)
        list.layoutManager = LinearLayoutManager(this)
        // The selected pack starts marked; -1, nothing marked, when it is not among the packs.
        list.adapter = IconListAdapter(shown, packs.indexOfFirst { it.packageName == app.iconPackConfig.selected }) { entry ->
            val pack = packs[shown.indexOf(entry)]
            // Called before the selection changes, with the old and the new package.
            HomeTips.iconPackPicked(this, app.iconPackConfig.selected, pack.packageName)
            app.iconPackConfig.selected = pack.packageName
            // Built-in packs show no icon list.
            if (!pack.builtIn) lifecycleScope.launch { showPackIcons(pack) }
        }
        node.bindView(list)
    }

    /** Back closes the screen on top of the store, if there is one. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With no screen on the store, the default back handling runs.
        if (!closeScreen()) super.onBackPressed()
    }

    /** Closes the screen on top of the store; false when there is none. */
    private fun closeScreen(): Boolean {
        val store = (application as LauncherApplication).screenStore
        val node = store.node ?: return false
        // Its scope is cancelled before the pop, so its loading does not outlive it.
        node.cancelScope()
        store.pop()
        // Hidden whichever screen was on top.
        requireViewById<View>(R.id.icon_pack_list).visibility = View.GONE
        return true
    }

    /** Shows the selected icon-pack app's row, then its first icons as image rows; a tap selects the icon in the picker and marks it. */
    suspend fun showPackIcons(pack: AppInfo) {
        val app = application as LauncherApplication
        // At most the first 8 icons; each entry's number is its position among them.
        val icons = app.iconLoader.loadDrawables(this, app.drawableRepository, app.iconPackConfig).take(8).mapIndexed { index, icon -> IconEntry(icon.drawable, index) }
        val row = requireViewById<ViewGroup>(R.id.pack_icons)
        // Cleared so a newly picked pack replaces the old rows.
        row.removeAllViews()
        val binding = ViewBindingScope(this, ViewScope(lifecycleScope, this))
        val header = LinearLayout(this)
        header.addView(AppCompatImageView(this).apply { id = R.id.icon_image_view }, 96, 96)
        header.addView(TextView(this).apply { id = R.id.content_text_view })
        pack.bindRow(ItemBindingScope(this, binding.scope), header, pack.icon ?: packageManager.defaultActivityIcon)
        // The header is child 0, so icon i is child i + 1, which the tap handler relies on.
        row.addView(header)
        val picker = IconPickerController(ItemListAdapter()).also { iconPicker = it }
        // -1: no icon is marked at first.
        val rows = IconListAdapter(icons, -1) { entry ->
            picker.select(binding, entry)
            icons.forEachIndexed { index, icon -> row.getChildAt(index + 1).isActivated = icon == entry }
        }
        for (icon in icons) {
            val image = ImageView(this).apply { setImageDrawable(icon.drawable) }
            rows.bindImageRow(ImageItemViewHolder(image), icon)
            row.addView(image, 96, 96)
        }
    }

    override suspend fun requestPermission(permission: String): Boolean {
        // Already granted: no dialog and no waiting.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true
        // Stored so onRequestPermissionsResult can complete it.
        val answer = CompletableDeferred<Boolean>().also { permissionAnswer = it }
        // Request code 1; onRequestPermissionsResult answers whatever code comes back.
        requestPermissions(arrayOf(permission), 1)
        return answer.await()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, counts as denied.
        permissionAnswer?.complete(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        // Cleared so a later result finds nothing to complete.
        permissionAnswer = null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The Menu key opens the options panel and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            parts.openOptionsPanel()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        (application as LauncherApplication).styleRepository.job = null
        // The minute loop runs on scope, so cancelling scope stops it too.
        scope.cancel()
        shutter.release()
        // The icon-pack screen goes with this one, so that the next home screen can open it.
        closeScreen()
        super.onDestroy()
    }

    companion object {
        /**
         * Preferences key, set once the notification warning has been handled.
         */
        const val NOTIFICATIONS_WARNED = "notifications_broken_warned"
    }
}
