package app.support

import dralalio.launcher.savesystem.Database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** SwitchingAction's jobs, through the objects the running app holds. */
@RunWith(RobolectricTestRunner::class)
class SwitchingActionTest {
    private val widgets = GlobalContext.get().get<WidgetStore>()

    private fun widget(id: Int, section: String?, flags: Int) =
        GlobalContext.get().get<Database>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Widget VALUES (?, 'pkg', 'Cls', 10, 5, ?, 'Mail app', 'mail app', ?, 80, 120, ?, 2)",
            arrayOf<Any?>(id, 40 + id, section, flags),
        )

    @Test
    fun readsWidgetsInIdOrderAndDeletesThemAll() = runBlocking {
        widget(3, null, 0)
        widget(1, "M", 0)
        val all = widgets.all()
        assertEquals(listOf(1, 3), all.map { it.id })
        assertEquals(listOf("mail", "app"), all[0].normalizedLabel.words)
        assertEquals(2, all[1].alignment)
        assertEquals(null, all[1].sectionLabel)
        widgets.deleteAll()
        assertTrue(widgets.all().isEmpty())
    }

    @Test
    fun dumpsWidgetFlagsAsJson() = runBlocking {
        widget(1, "M", 5 or 128)
        val json = widgets.debugDump().single()
        assertTrue(json, json.contains("\"isPopupWidget\":true") && json.contains("\"pendingRestoration\":false"))
        assertTrue(json, json.contains("\"restoreFailedReasons\":\"appNotInstalled, needsManualConfiguration\""))
        assertTrue(json, json.contains("\"widthPercentage\":80"))
        Unit
    }
}
