package dralalio.launcher.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.support.AppEvent
import app.support.AppEntry
import app.support.FlowHolder
import app.support.FlowKey
import app.support.DrawableIdLoader
import app.support.CustomIconRepository
import app.support.ItemRecord
import app.support.Entry
import app.support.EntryLookup
import app.support.EntryStore
import app.support.LoadRequest
import app.support.queryDatabase
import android.content.pm.PackageInfo
import dralalio.launcher.idleUntil
import kotlinx.coroutines.runBlocking
import dralalio.launcher.util.exception.PvException
import org.robolectric.annotation.GraphicsMode
import app.support.LaunchTracker
import app.support.LocationTracker
import app.support.TipManager
import app.support.WidgetStore
import org.koin.core.context.GlobalContext
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.stubs.AppUpdateService
import dralalio.launcher.stubs.NiagaraldServer
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import dralalio.launcher.HostWallpaperService

@RunWith(RobolectricTestRunner::class)
class HomeScreenExtrasTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val preferences = app.getSharedPreferences("launcher", Context.MODE_PRIVATE)

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until condition holds (work on the IO threads comes back to it). */
    /** An app with a launcher activity and a black icon, for the dock. */
    private fun installApp() {
        val component = ComponentName("com.example.notes", "com.example.notes.Main")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // A black icon, so its label should turn white on a black scrim.
        pm.addActivityIcon(component, ColorDrawable(Color.BLACK))
    }

    @Test
    fun dockDrawsIconsInTheirStyleColoursLabelsAndCountsLaunches() {
        installApp()
        val activity = home()
        idle()
        // single() also proves that exactly one item and one tile exist.
        val item = activity.extras.items.single()
        val tile = activity.extras.tiles.single()
        // Case 2: a circle icon at 48dp; case 6: a dark icon gets white text on a black scrim.
        val icon = ((tile.card as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as android.widget.ImageView
        // 48 dp in pixels; for example, 144 px at density 3.
        assertEquals((48 * activity.resources.displayMetrics.density).toInt(), (icon.drawable as BitmapDrawable).bitmap.width)
        assertEquals(Color.WHITE, tile.label.currentTextColor)
        assertEquals(Color.BLACK, tile.label.shadowColor)
        // Only the scrim's RGB is compared; alpha is forced to opaque.
        assertEquals(Color.BLACK, (tile.labelBackground.background as ColorDrawable).color and 0xFFFFFF or (0xFF shl 24))
        // Cases 9 and 12: the launch is counted, then the app starts.
        tile.card.performClick()
        // The launch goes through asynchronous work, so this waits until an activity start is
        // recorded.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(org.koin.core.context.GlobalContext.get().get<LaunchTracker>().wasLaunched(item.itemId))
        assertEquals(mapOf(FlowKey(item.itemId) to 1), org.koin.core.context.GlobalContext.get().get<FlowHolder>().flow.value)
        assertEquals(1, EntryStore(preferences).launchCount("com.example.notes"))
        assertEquals("com.example.notes.Main", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dockIconsComeFromTheSelectedPackWhichTheirItemsCustomIconRowsName() {
        installApp()
        // The drawable name is the package name with dots turned to underscores: com.example.notes
        // → com_example_notes.
        packResources("com.example.pack", mapOf("com_example_notes" to ColorDrawable(Color.RED)))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.pack" })
        // The pack is selected before the screen is built, so the first load uses it.
        app.iconPackConfig.selected = "com.example.pack"
        val extras = home().extras
        idleUntil { extras.tiles.single().label.currentTextColor == Color.WHITE }
        val icon = ((extras.tiles.single().card as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as android.widget.ImageView
        // The centre pixel is red, so the icon was drawn from the pack, not from the app's black
        // icon.
        assertEquals(Color.RED, (icon.drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) })
        // The names looked up are recorded under the pack they came from.
        assertEquals(listOf("com_example_notes"), extras.packIcons.entries["com.example.pack"])
        val id = extras.itemIds[0]!!
        // The item's custom-icon row now names the pack, and it is the dock's item.
        val item = GlobalContext.get().get<CustomIconRepository>().itemsWithIconsFrom(listOf("com.example.pack")).single() as ItemRecord
        assertEquals(id.toLong(), item.id)
        // Next time the row names the pack already: the icon is read by its name, with no lookup.
        val again = home().extras
        idleUntil { again.itemIds.isNotEmpty() }
        assertEquals(id, again.itemIds[0])
        // No names were looked up this time.
        assertTrue(again.packIcons.entries.isEmpty())
        // A write that expects a row other than the stored one changes nothing.
        val store = extras.launchTracker.store
        // The expected entry carries source "b", but the stored one names the pack. So the
        // null-source entry is not written.
        runBlocking { DrawableIdLoader(app.drawableRepository, app, LoadRequest(AppEntry("a", null, 0, 0, 0))).updateIfUnchanged(store, Entry(id, 0, "b"), Entry(id, 0, null)) }
        assertEquals("com.example.pack", runBlocking { queryDatabase(store.database, true, false, EntryLookup(id)) }.source)
    }

    @Test
    fun textScaleSettingRestylesTheHomeTextOnceReadyAndRestoresTheSize() {
        installApp()
        val activity = home()
        idle()
        val label = activity.extras.tiles.single().label
        val header = activity.requireViewById<TextView>(R.id.date_text)
        // The sizes are captured before any scale is set; every scale is checked against these.
        val original = label.textSize
        val headerSize = header.textSize
        // Cases 9 (config flow), 1 (follow updates once ready) and 1 of the font coroutine: each scale
        // applies to the original sizes.
        for (scale in listOf(1.25f, 2f, 1f)) {
            preferences.edit().putFloat(LauncherApplication.TEXT_SCALE, scale).commit()
            idleUntil { Math.abs(label.textSize - original * scale) < 0.01f && Math.abs(header.textSize - headerSize * scale) < 0.01f }
            assertEquals(original * scale, label.textSize, 0.01f)
            assertEquals(headerSize * scale, header.textSize, 0.01f)
        }
        assertNotNull(label.typeface)
    }

    @Test
    fun themeButtonPreviewsTheColourThenAppliesTheTheme() {
        val activity = home()
        val button = activity.requireViewById<Button>(R.id.switch_theme)
        button.performClick()
        // After 420 ms, only the button shows the next colour; the theme key is still unset (read
        // as 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(420))
        assertEquals(ThemeManager.COLORS[1], (button.background as ColorDrawable).color)
        assertEquals(0, preferences.getInt(ThemeManager.KEY, 0))
        // By 620 ms in all, the theme is stored and the root shows its colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, preferences.getInt(ThemeManager.KEY, 0))
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertEquals(ThemeManager.COLORS[1], (root.background as ColorDrawable).color)
    }

    @Test
    fun windowLayoutChangesResizeTheClockAndTheWidgets() {
        val activity = home()
        idle()
        // Case 7 keeps the widgets' scope registered; case 8 the clock's listener.
        assertEquals(1, app.listenerRegistry.scopeCount())
        // The new size takes effect only once the registry publishes it to the listeners.
        RuntimeEnvironment.setQualifiers("w300dp-h500dp")
        app.listenerRegistry.publish(activity)
        idle()
        val bounds = app.windowMetrics.getScreenSize(activity)
        // The smaller of two thirds of the shorter side and 320 dp, using integer division. For
        // example, 300 × 500 px at density 1 gives min(200, 320) = 200.
        val side = minOf(minOf(bounds.width(), bounds.height()) * 2 / 3, (320 * activity.resources.displayMetrics.density).toInt())
        assertEquals(side, activity.clock.layoutParams.width)
        assertEquals(bounds.width(), activity.requireViewById<ViewGroup>(R.id.widgets).layoutParams.width)
    }

    @Test
    fun accessTipOpensTheNotificationSettingsThenGoesAway() {
        // Notifications are turned off, which is what puts the access tip on screen.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = home()
        val root = activity.requireViewById<ViewGroup>(R.id.dock).parent as ViewGroup
        // The tip is added as the last child of the dock's parent.
        val tip = root.getChildAt(root.childCount - 1) as Button
        assertEquals(app.getString(R.string.tip_grant_access), tip.text)
        tip.performClick()
        idleUntil { tip.parent == null }
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The tip is recorded as handled, with "home" as its value.
        assertEquals("home", preferences.getString(TipManager.KEY + "GRANT_ACCESS", null))
    }

    @Test
    fun updateTipOpensTheStorePageThenGoesAway() {
        // Reset in finally, so the fake update does not leak into other tests.
        AppUpdateService.availableVersion = 2
        val activity = try { home().also { idle() } } finally { AppUpdateService.availableVersion = null }
        val root = activity.requireViewById<ViewGroup>(R.id.dock).parent as ViewGroup
        val tip = root.getChildAt(root.childCount - 1) as Button
        assertEquals(app.getString(R.string.update_title), tip.text)
        tip.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { tip.parent == null }
        assertEquals("market://details?id=dralalio.launcher", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1413, preferences.getInt("prompted_update_version", 0))
        assertEquals("home", preferences.getString(TipManager.KEY + "NEW_UPDATE_AVAILABLE", null))
    }

    @Test
    fun surveyShowsFromTheFifthStartUntilAnswered() {
        // Starts at 3: the first home() makes 4 and shows nothing; the second makes 5 and shows
        // the survey.
        preferences.edit().putInt(HomeScreenExtras.STARTS, 3).commit()
        home()
        idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        home()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(preferences.getBoolean("survey_answer_" + HomeScreenExtras.SURVEY, false))
    }

    private fun widgetProvider(): AppWidgetProviderInfo {
        val info = AppWidgetProviderInfo()
        info.provider = ComponentName("com.example.clock", "com.example.clock.Widget")
        info.providerInfo = android.content.pm.ActivityInfo().apply { nonLocalizedLabel = "Clock"; packageName = "com.example.clock"; name = "com.example.clock.Widget"; applicationInfo = android.content.pm.ApplicationInfo() }
        // The provider needs a layout for the host to inflate its view.
        info.initialLayout = android.R.layout.simple_list_item_1
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info)
        return info
    }

    @Test
    fun widgetPickerListsWidgetsAndAddsThePickedOne() {
        widgetProvider()
        // Binding is allowed here, so the widget is added without asking the user.
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true)
        val activity = home()
        activity.requireViewById<Button>(R.id.add_widget).performClick()
        val list = findList(activity)
        idleUntil { list.adapter.count == 1 }
        shadowOf(list).performItemClick(0)
        idleUntil { activity.requireViewById<ViewGroup>(R.id.widgets).childCount == 1 }
        assertEquals(1, activity.requireViewById<ViewGroup>(R.id.widgets).childCount)
        // The picker closes once the widget is added.
        assertTrue(!activity.extras.widgetPicker!!.dialog!!.isShowing)
        // Kept in the Widget table under its lower-case label, it comes back on the next start.
        val store = GlobalContext.get().get<WidgetStore>()
        idleUntil { runBlocking { store.all() }.isNotEmpty() }
        assertEquals(listOf("clock"), runBlocking { store.all() }.single().normalizedLabel.words)
        val again = home()
        idleUntil { again.requireViewById<ViewGroup>(R.id.widgets).childCount == 1 }
        assertEquals(1, again.requireViewById<ViewGroup>(R.id.widgets).childCount)
    }

    @Test
    fun widgetBindingAsksTheUserAndACancelKeepsThePickerOpen() {
        widgetProvider()
        val activity = home()
        activity.requireViewById<Button>(R.id.add_widget).performClick()
        idleUntil { findList(activity).adapter.count == 1 }
        shadowOf(findList(activity)).performItemClick(0)
        // Binding is not allowed in this test, so a bind screen is started for a result.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Case 8: the bind screen, for a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, started.intent.action)
        assertEquals(5398, started.requestCode)
        // A cancelled bind adds no widget and leaves the picker showing.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(0, activity.requireViewById<ViewGroup>(R.id.widgets).childCount)
        assertTrue(activity.extras.widgetPicker!!.dialog!!.isShowing)
    }

    private fun findList(activity: HomeActivity): ListView =
        activity.extras.widgetPicker!!.dialog!!.window!!.decorView.let { find(it) }!!

    /**
     * Depth-first search; it returns the first ListView found, or null.
     */
    private fun find(view: android.view.View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    @Config(shadows = [HostWallpaperService::class])
    fun wallpaperScreenShowsTheIdSetsARowAndAppliesThePreview() {
        val manager = WallpaperManager.getInstance(app)
        manager.setBitmap(null, null, false, WallpaperManager.FLAG_SYSTEM)
        // No frames, which move the clock on, until the id is read: a loaded machine would pass the 100 ms.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()
        idleUntil { activity.currentId.text.isNotEmpty() }
        ShadowChoreographer.setPaused(false)
        // One frame delay lets the paused frames run.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        // Case 4: the current id within 100 ms.
        assertEquals(app.getString(R.string.current_wallpaper, manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)), activity.currentId.text)
        // Case 3: a row sets the home-screen wallpaper and shows as current.
        activity.list.getChildAt(1).performClick()
        // The wallpaper is set asynchronously; the row shows as selected once it is done.
        idleUntil { activity.list.getChildAt(1).isSelected }
        assertEquals(WallpaperCollectionActivity.COLLECTION[1].color, wallpaper(WallpaperManager.FLAG_SYSTEM).image!!.getPixel(0, 0))
        assertTrue(activity.list.getChildAt(1).isSelected)
        // Case 2: apply sets the lock screen, cropped to the preview's shape, and closes.
        activity.requireViewById<Button>(R.id.apply_wallpaper).performClick()
        // ActionLambda 20: clicks are blocked while the preview grows into the overlay.
        assertTrue(activity.clickBlocker!!.isBlocked && activity.transitionImageView!!.visibility == android.view.View.VISIBLE)
        // The screen finishes, and the apply state is set, only after the transition.
        idleUntil { activity.isFinishing && activity.applyState.value != null }
        assertEquals("applied", activity.applyState.value)
        assertEquals(WallpaperCollectionActivity.COLLECTION[1].color, wallpaper(WallpaperManager.FLAG_LOCK).image!!.getPixel(0, 0))
        val crop = wallpaper(WallpaperManager.FLAG_LOCK).crop!!
        // The lock-screen crop keeps the preview's 9:16 shape.
        assertEquals(9f / 16f, crop.width().toFloat() / crop.height(), 0.01f)
        assertTrue(activity.isFinishing)
        assertEquals("Forest", shadowOf(activity).resultIntent.getStringExtra(WallpaperCollectionActivity.APPLIED))
    }

    @Test
    @Config(shadows = [HostWallpaperService::class])
    fun aWallpaperIdSlowerThan100msShowsAsUnknown() {
        WallpaperManager.getInstance(app).setBitmap(null, null, false, WallpaperManager.FLAG_SYSTEM)
        val gate = java.util.concurrent.CountDownLatch(1)
        // The gate holds the id read until it is counted down.
        HostWallpaperService.idGate = gate
        val activity = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()
        // Waits 150 ms, past the 100 ms limit, before releasing the read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        gate.countDown()
        idleUntil { activity.currentId.text.isNotEmpty() }
        // An id that arrives late is shown as -1.
        assertEquals(app.getString(R.string.current_wallpaper, -1), activity.currentId.text)
    }

    private fun wallpaper(which: Int) = HostWallpaperService.wallpapers[which]!!

    @Test
    fun locationTrackerStartsThenKeepsTheLocationWhenAllowed() {
        val tracker = app.locationTracker
        idleUntil { tracker in app.trackerHost.listeners.registered }
        // Case 5: registered for listeners and events.
        assertTrue(tracker in app.trackerHost.listeners.registered)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.5; longitude = 2.25; time = 1 })
        // Case 6 without the permission gives no client.
        app.eventBus.post(AppEvent.ENTER_LOCATION)
        idle()
        // Without the location permission, nothing is stored.
        assertNull(preferences.getString(LocationTracker.KEY, null))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        app.eventBus.post(AppEvent.ENTER_LOCATION)
        idleUntil { preferences.contains(LocationTracker.KEY) }
        // The stored value begins with latitude and longitude, comma-separated.
        assertTrue(preferences.getString(LocationTracker.KEY, null)!!.startsWith("48.5,2.25,"))
    }

    @Test
    fun anAccountErrorAtStartAsksToMergeForCode17UnlessFlaggedOffThenShowsTheErrorWithFeedback() {
        val server = NiagaraldServer()
        server.accountError = """{"code":17,"details":"linked"}"""
        preferences.edit().putString("niagarald_url", server.url("")).commit()
        val activity = home()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The server is only needed for the error at start.
        server.close()
        // The merge question, then the error's details on a new line.
        assertEquals(app.getString(R.string.merge_account_question) + "\nlinked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With the flag off, the same code 17 shows the error instead of the merge question.
        preferences.edit().putBoolean("flag.show_merge_account_questionnaire", false).commit()
        activity.showAccountError(PvException(17, "linked"), null)
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Account error 17: linked\nlinked", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the error dialog sends feedback through ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
    }
}
