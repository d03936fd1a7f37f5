package dralalio.launcher.ui

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ItemKey
import app.support.ItemRepository
import app.support.ItemStore
import app.support.QueryRepository
import app.support.WidgetStore
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.idleUntil
import dralalio.launcher.savesystem.Database
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowVibrator.PrimitiveEffect

/** The tips carousel's cards, the Samsung notice, removing all widgets and picking an icon pack, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTipsTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    /**
     * A getter, so each read sees the primitives of the effect played last. The asserts below show
     * the list is replaced by each new effect, not added to.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java)).primitiveSegmentsInPrimitiveEffects

    /**
     * setup() runs create, start and resume. The idle then runs the work they posted to the main
     * looper, so the screen is settled before the test looks at it.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(condition: () -> Boolean) {
        // idleUntil returns false when the condition never held. fail makes that a test failure
        // instead of letting the test carry on.
        if (!idleUntil(done = condition)) fail("never came")
    }

    private fun labels(activity: HomeActivity) = activity.tipCards.items.map { it.label }

    /** Waits for the carousel to show the card, then taps it. */
    private fun tapTip(activity: HomeActivity, label: String) {
        val shown = activity.requireViewById<TextView>(R.id.tip_label)
        repeat(100) {
            // The tap goes to the whole tips view, not the label. let yields Unit so the click's
            // Boolean is not returned from a Unit function.
            if (shown.text.toString() == label) return activity.requireViewById<View>(R.id.tips).let { it.performClick(); Unit }
            // Advances the paused main looper's clock so the carousel can move to its next card.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        fail("$label never showed")
    }

    private fun latestMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun dismissedTipsStayGoneOnTheNextStart() {
        val tips = listOf("See the voting results", "Vote for the apps that should get an Anycon next", "How did you find the launcher? Tap if you told us",
            "Your most used apps come first", "Welcome! Tap a tip to put it away")
        val first = home()
        for (tip in tips) tapTip(first, tip)
        // Only one effect is left after the five taps, because each tap replaces the recorded one.
        assertEquals(listOf(PrimitiveEffect(2, 0.2f, 0)), vibrator)
        val saved = app.preferences.all
        // Each dismissal is saved as true under the prefixed key. The most-used tutorial is saved
        // instead as a show flag set to false.
        for (key in listOf("ANYCON_VOTING_RESULTS_TIP_DISMISSED", "ANYCON_VOTING_TIP_DISMISSED", "DISCOVERY_CHANNEL_SURVEY_ACKNOWLEDGED")) {
            assertEquals(true, saved["dralalio.launcher.key.$key"])
        }
        assertEquals(false, saved["dralalio.launcher.key.SHOW_MOST_USED_TUTORIAL"])
        assertTrue(app.tips.isEmpty())
        // A fresh activity reads the saved flags, so none of the dismissed cards come back.
        assertTrue(labels(home()).none { it in tips })
    }

    @Test
    fun withoutFavoritesTheTipSaysHowToAddThem() {
        val activity = home()
        tapTip(activity, "No favorites yet")
        assertTrue(latestMessage().startsWith("No favorites yet\nLong-press an app"))
        assertEquals("Show me", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).text)
        assertEquals(listOf(PrimitiveEffect(1, 0.1f, 10)), vibrator)
        // Unlike the dismissable cards, this one stays in the carousel after being tapped.
        assertTrue("No favorites yet" in labels(activity))
    }

    @Test
    fun withFavoritesTheTipSaysHowToEditThem() {
        val component = ComponentName("com.example.notes", "com.example.notes.Main")
        // One launchable activity gives the home screen a favorite, which swaps the
        // empty-favorites card for the edit tip.
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = home()
        assertFalse("No favorites yet" in labels(activity))
        tapTip(activity, "Edit icon or name")
        assertEquals("Long-press Launcher and choose \"Edit\" to change its icon or name.", latestMessage())
    }

    @Test
    fun samsungPhonesGetTheGestureNoticeOnce() {
        ShadowBuild.setManufacturer("samsung")
        home()
        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(latestMessage().startsWith("Recent-apps gesture\n"))
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        home()
        // The second home screen opened no new dialog, so the latest one is still the first
        // notice.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun longPressOnAddWidgetRemovesAllWidgetsForGood() {
        // A raw insert with values in the table's column order, done before the home screen opens
        // so the widget is already stored.
        GlobalContext.get().get<Database>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Widget VALUES (1, 'pkg', 'Cls', 10, 5, 41, 'Mail', 'mail', null, 80, 120, 0, 2)")
        val widgets = GlobalContext.get().get<WidgetStore>()
        home().requireViewById<View>(R.id.add_widget).performLongClick()
        // Removal finishes off the main thread. all() suspends, hence runBlocking inside the poll.
        until { runBlocking { widgets.all().isEmpty() } }
        assertEquals(listOf(PrimitiveEffect(7, 0.3f, 180)), vibrator)
    }

    @Test
    fun pickingAnAnyconsStylePlaysItsThicknessAndResetsTheOldPacksIcons() {
        // Saved on Dispatchers.IO, off the main looper. The returned id becomes the item id of the
        // CustomIcon row.
        val id = runBlocking(Dispatchers.IO) { (GlobalContext.get().get<ItemStore>() as ItemRepository).save(ItemKey("Maps", "com.example.maps", 0), null) }
        GlobalContext.get().get<Database>().openHelper.writableDatabase.execSQL("INSERT INTO CustomIcon VALUES (?, 0, 'com.example.pack')", arrayOf<Any>(id))
        // The selected pack is the CustomIcon row's source, so choosing another pack has custom
        // icons to reset.
        app.iconPackConfig.selected = "com.example.pack"
        val activity = home()
        activity.searchField.setText("/icons")
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO)
        val list = activity.requireViewById<RecyclerView>(R.id.icon_pack_list)
        until { list.adapter != null }
        // RecyclerView attaches no children until it is measured and laid out. The 5000 px height
        // keeps every row attached, so child indexes match adapter positions.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // Anycons Material is drawn bold, Outline thin.
        list.getChildAt(0).performClick()
        val thin = PrimitiveEffect(1, 0.2f, 0)
        assertEquals(listOf(thin, PrimitiveEffect(1, 0.3f, 150)), vibrator)
        // Position 3 is Anycons Outline, fourth in the style list, and its tap plays the thin
        // effect alone.
        list.getChildAt(3).performClick()
        assertEquals(listOf(thin), vibrator)
        // The custom-icon notice appears only after an asynchronous lookup.
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("You set your own icons for Maps.", latestMessage())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming deletes the custom icons that came from the old pack.
        until { !GlobalContext.get().get<QueryRepository>().hasCustomIconsFrom("com.example.pack") }
    }
}
