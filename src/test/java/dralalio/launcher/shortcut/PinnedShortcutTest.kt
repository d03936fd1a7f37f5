package dralalio.launcher.shortcut

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.IPinItemRequest
import android.content.pm.LauncherApps
import android.content.pm.LauncherApps.PinItemRequest
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.UserHandle
import android.view.View
import app.support.DatabaseAccess
import app.support.IconRowHolder
import app.support.WidgetStore
import dralalio.launcher.LauncherApplication
import dralalio.launcher.idleUntil
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PinnedShortcutTest.StartRecorder::class])
class PinnedShortcutTest {
    /** Records the shortcuts started (Robolectric's startShortcut throws). */
    @Implements(LauncherApps::class)
    class StartRecorder : ShadowLauncherApps() {
        @Implementation
        override fun startShortcut(packageName: String, shortcutId: String, sourceBounds: Rect?, startActivityOptions: Bundle?, user: UserHandle) {
            started += "$packageName/$shortcutId"
        }
    }

    /**
     * Robolectric creates the shadow itself, so the shadow reports through this shared list.
     */
    companion object {
        val started = mutableListOf<String>()
    }

    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val dao = GlobalContext.get().get<DatabaseAccess>()
    /**
     * The options each accepted request was given. A declined request adds nothing.
     */
    private val accepted = mutableListOf<Bundle?>()

    /** Another app offers an item to pin; a tap on the button closes the screen that asks. */
    private fun pin(button: Int, shortcut: ShortcutInfo?, widget: AppWidgetProviderInfo? = null) {
        // The request's type follows from whether a shortcut is given, and accept records its
        // options.
        val request = PinItemRequest(object : IPinItemRequest {
            override fun isValid() = true
            override fun accept(options: Bundle?) = accepted.add(options)
            override fun getShortcutInfo() = shortcut
            override fun getAppWidgetProviderInfo() = widget
            override fun getExtras() = null
            override fun asBinder() = null
        }, if (shortcut != null) PinItemRequest.REQUEST_TYPE_SHORTCUT else PinItemRequest.REQUEST_TYPE_APPWIDGET)
        val screen = Robolectric.buildActivity(AddItemActivity::class.java, Intent().putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request)).setup().get()
        // The screen asks in an alert dialog, and the chosen button answers it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }

    /**
     * The wrapper makes the shortcut belong to com.example.mail, the app whose row it should join.
     */
    private fun shortcut(id: String, label: String, rank: Int) =
        ShortcutInfo.Builder(object : ContextWrapper(app) { override fun getPackageName() = "com.example.mail" }, id).setShortLabel(label).setRank(rank).build()

    @Test
    fun addedShortcutsShowOnTheirAppsRowAndItsLongPressStartsThem() {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName("com.example.mail", "com.example.mail.Main")
        // Registers Mail as a launchable app so that it gets a row.
        pm.addOrUpdateActivity(pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = "Mail" })
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Drafts is declined, so only two of the three requests are accepted.
        pin(AlertDialog.BUTTON_NEGATIVE, shortcut("drafts", "Drafts", 0))
        pin(AlertDialog.BUTTON_POSITIVE, shortcut("compose", "Compose", 1))
        pin(AlertDialog.BUTTON_POSITIVE, shortcut("inbox", "Inbox", 0))
        assertEquals(2, accepted.size)
        // Shortcuts are saved in the background, so the test waits until both are stored.
        idleUntil { runBlocking { dao.shortcutsInOrder() }.size == 2 }
        val list = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().parts.list
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Mail" in (it.tag as IconRowHolder).label.text }
        // Inbox comes before Compose although it was added later, because rank 0 sorts before rank
        // 1.
        assertEquals("Mail\n    Inbox\n    Compose", (row.tag as IconRowHolder).label.text.toString())
        row.performLongClick()
        val options = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Inbox", "Compose"), options.items.map { it.toString() })
        // Item 1 is Compose.
        options.clickOnItem(1)
        assertEquals(listOf("com.example.mail/compose"), started)
        // A shortcut removed while its list is open is not started.
        row.performLongClick()
        // The open list still shows both entries, but the table is empty when one is tapped.
        dao.database.openHelper.writableDatabase.execSQL("DELETE FROM Shortcut")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals(1, started.size)
    }

    @Test
    fun anAddedWidgetIsKeptUnderTheIdItWasAcceptedWith() {
        val info = ActivityInfo().apply { packageName = app.packageName; nonLocalizedLabel = "Weather" }
        // A null shortcut makes this a widget request.
        pin(AlertDialog.BUTTON_POSITIVE, null, AppWidgetProviderInfo().apply { provider = ComponentName(app, "Weather"); providerInfo = info })
        val store = GlobalContext.get().get<WidgetStore>()
        idleUntil { runBlocking { store.all() }.isNotEmpty() }
        val kept = runBlocking { store.all() }.single()
        // The stored widget id is the one handed to accept under EXTRA_APPWIDGET_ID.
        assertEquals("Weather" to accepted.single()!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID), kept.label to kept.widgetId)
    }
}
