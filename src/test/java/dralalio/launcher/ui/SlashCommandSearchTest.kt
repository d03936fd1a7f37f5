package dralalio.launcher.ui

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import app.support.ListRow
import app.support.WidgetStore
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class SlashCommandSearchTest {
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Idling lets the search adapter catch up with the new text before rows() reads it.
     */
    private fun HomeActivity.type(text: String) {
        searchField.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every item is cast, so any item that is not a ListRow throws ClassCastException.
     */
    private fun HomeActivity.rows() = searchAdapter.items.map { it as ListRow }

    @Test
    fun aSlashListsTheCommandsByCategoryWithoutDebugOnes() {
        val activity = home()
        activity.type("/")
        // usage is absent here even though typing it in full runs it (see the last test).
        assertEquals(listOf("icons", "screenshot", "style"), activity.rows().map { it.title })
        // Descriptions show only for the command named in full.
        assertEquals(listOf(null, null, null), activity.rows().map { it.secondary })
        // "/s" keeps only the commands that start with s.
        activity.type("/s")
        assertEquals(listOf("screenshot", "style"), activity.rows().map { it.title })
    }

    @Test
    fun tappingACommandOpensItAndGoRunsIt() {
        val activity = home()
        activity.type("/scr")
        // Tapping a listed command only fills the field with it. Running it needs GO.
        activity.rows().single().onClick.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/screenshot", activity.searchField.text.toString())
        assertEquals("Show the screenshot button on the home screen", activity.rows().single().secondary)
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertNotNull(activity.rootView.findViewById<View>(R.id.screenshot_listener))
        // The command is now among the recent ones that an empty query lists; there a tap runs it.
        activity.type("")
        val recent = activity.rows().single()
        assertEquals("screenshot", recent.title)
        // A second run of screenshot removes the listener view that the first run added.
        recent.onClick.run()
        assertNull(activity.rootView.findViewById<View>(R.id.screenshot_listener))
    }

    @Test
    fun goOnUsageShowsTheUsageDebugDialog() {
        val activity = home()
        // runBlocking because add suspends. The id 7 and the label are matched in the dialog's
        // JSON below.
        runBlocking { GlobalContext.get().get<WidgetStore>().add(7, ComponentName("com.example.clock", "com.example.clock.Widget"), "Clock") }
        activity.type("/usage")
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Idles only while no dialog exists, up to 100 tries 20 ms apart.
        repeat(100) { if (ShadowAlertDialog.getLatestAlertDialog() == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) } }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("App usage debug information", dialog.title)
        val message = dialog.message.toString()
        // usage is already among the recent commands when the dialog is built.
        assertTrue(message.startsWith("Commands run lately: usage\n\n"))
        // Then the stored settings, key by key.
        assertTrue(message.contains("dralalio.launcher.key.RECENT_COMMANDS: usage"))
        // Then the widgets, as JSON.
        assertTrue(message, message.contains("\"widgetId\":7,\"label\":\"Clock\""))
    }
}
