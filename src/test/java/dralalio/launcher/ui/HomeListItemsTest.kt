package dralalio.launcher.ui

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.view.View
import app.support.AppsRepository
import app.support.ItemKey
import app.support.ItemLocation
import app.support.ItemRecord
import dralalio.launcher.LauncherApplication
import dralalio.launcher.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class HomeListItemsTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val users = app.getSystemService(UserManager::class.java)!!
    /**
     * The user column stores the profile's serial number, not its user id.
     */
    private val me = users.getSerialNumberForUser(Process.myUserHandle())
    private val services = app.launcherServices

    private fun install(packageName: String, label: String) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName(packageName, "$packageName.Main")
        // The label is set on the returned info, then written back, so the row shows it.
        pm.addOrUpdateActivity(pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = label })
        // Without the launcher filter, the activity would not count as launchable and would get no
        // row.
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** A stored shortcut of the app, for this user. */
    private fun shortcut(packageName: String, label: String, rank: Int) = services.database.openHelper.writableDatabase.execSQL(
        "INSERT INTO Shortcut (package_name, user, shortcut_id, launch_intents, categories, label, normalized_label, section_label," +
            " flags, time_stamp, type, fallback_app_id, app_id, usage, rank, original_icon_color, icon_color)" +
            " VALUES (?, ?, ?, '', '', ?, '', '', 0, 0, 0, 0, 0, 0, ?, 0, 0)", arrayOf<Any>(packageName, me, label, label, rank))

    /**
     * The activity is made visible so the list is attached before it is laid out.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().let { it to rows(it) }

    private fun label(row: View) = (row.tag as app.support.IconRowHolder).label

    /** The home list laid out, and its rows by their label's first line. */
    private fun rows(home: HomeActivity): Map<String, View> {
        val list = home.parts.list
        // A fixed measure and layout pass makes the list create its children. Without one,
        // childCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        // Rows are keyed by the first line because shortcuts add lines below the label. If two
        // rows share a first line, associateBy keeps the later one.
        return (0 until list.childCount).map { list.getChildAt(it) }.associateBy { label(it).text.lines()[0] }
    }

    @Test
    fun rowsShowTheWorkBadgeAndTheAppsStoredShortcuts() {
        install("com.example.mail", "Mail")
        install("com.example.maps", "Maps")
        shadowOf(users).addProfile(0, 10, "Work", 0)
        val work = users.getSerialNumberForUser(UserHandle.of(10))
        // Mail's item is stored under the work profile's serial, which is what the badge asserted
        // below expects.
        runBlocking(Dispatchers.IO) { services.itemHolder.save(ItemKey("com.example.mail/com.example.mail.Main", "com.example.mail", work)) }
        shortcut("com.example.mail", "Inbox", 2)
        // Compose is inserted after Inbox but has the lower rank, and it is listed first. So
        // shortcuts follow rank, not insertion order.
        shortcut("com.example.mail", "Compose", 1)
        val rows = home().second
        assertEquals("Mail (also in work profile)\n    Compose\n    Inbox", label(rows.getValue("Mail (also in work profile)")).text.toString())
        assertEquals("Maps", label(rows.getValue("Maps")).text.toString())
    }

    @Test
    fun longPressListsTheAppsShortcutsAndADropPlacesItsItem() {
        install("com.example.mail", "Mail")
        install("com.example.maps", "Maps")
        // The wrapper reports Mail's package name, so the built shortcut belongs to Mail.
        val given = ShortcutInfo.Builder(object : ContextWrapper(app) { override fun getPackageName() = "com.example.mail" }, "new").setShortLabel("New message").setActivity(ComponentName("com.example.mail", "com.example.mail.Main")).build()
        shadowOf(app.getSystemService(LauncherApps::class.java)).addDynamicShortcut(given)
        shortcut("com.example.mail", "Inbox", 0)
        val mapsItem = runBlocking(Dispatchers.IO) { services.itemHolder.save(ItemKey("com.example.maps/com.example.maps.Main", "com.example.maps", me)) }
        val (home, rows) = home()
        rows.getValue("Mail").performLongClick()
        // The app's dynamic shortcut comes first, then the stored one.
        assertEquals(listOf("New message", "Inbox"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
        // Mail, dropped on Maps' place, is stored as an item there; Maps' item takes Mail's place.
        val list = home.parts.list
        val mail = list.getChildViewHolder(rows.getValue("Mail"))
        val maps = list.getChildViewHolder(rows.getValue("Maps"))
        // onMove is called directly, in place of a drag gesture.
        home.parts.dragHelper.callback.onMove(list, mail, maps)
        val apps = GlobalContext.get().get<AppsRepository>()
        // The move is stored asynchronously, so this waits until Mail's new position holds an
        // item.
        idleUntil { apps.itemAt(ItemLocation(0, mail.bindingAdapterPosition, false)) != null }
        assertEquals("com.example.mail/com.example.mail.Main", (apps.itemAt(ItemLocation(0, mail.bindingAdapterPosition, false)) as ItemRecord).name)
        // Maps keeps its original record id, now at its new position.
        assertEquals(mapsItem, (apps.itemAt(ItemLocation(0, maps.bindingAdapterPosition, false)) as ItemRecord).id)
    }

    @Test
    fun appsInstalledOrDisabledMeanwhileJoinOrLeaveTheListOnReturn() {
        install("com.example.mail", "Mail")
        install("com.example.maps", "Maps")
        // The activity exists before Notes is installed and Maps is disabled. Only the pause and
        // resume can bring those changes in.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        install("com.example.notes", "Notes")
        app.packageManager.setComponentEnabledSetting(ComponentName("com.example.maps", "com.example.maps.Main"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        controller.pause().resume()
        val rows = rows(controller.get()).keys.toList()
        // Only these three labels are compared, since other rows may be present.
        assertEquals(listOf("Mail", "Notes"), rows.filter { it in setOf("Mail", "Maps", "Notes") })
        // A newly installed app is appended at the end, not sorted in.
        assertEquals("Notes", rows.last())
    }
}
