package app.support

import dralalio.launcher.LauncherApplication
import dralalio.launcher.savesystem.Database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.format.format
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SwitchingAction's jobs, through the objects the running app holds. */
@RunWith(RobolectricTestRunner::class)
class SwitchingActionTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val widgets = GlobalContext.get().get<WidgetStore>()

    /**
     * Positional insert, so the values follow the table's column order. 40 + id fills the second
     * id column; the trailing 2 is read back as alignment, and 80 as widthPercentage.
     */
    private fun widget(id: Int, section: String?, flags: Int) =
        GlobalContext.get().get<Database>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Widget VALUES (?, 'pkg', 'Cls', 10, 5, ?, 'Mail app', 'mail app', ?, 80, 120, ?, 2)",
            arrayOf<Any?>(id, 40 + id, section, flags),
        )

    @Test
    fun readsWidgetsInIdOrder() = runBlocking {
        widget(3, null, 0)
        widget(1, "M", 0)
        val all = widgets.all()
        // Inserted as 3 then 1, read as 1, 3.
        assertEquals(listOf(1, 3), all.map { it.id })
        assertEquals(listOf("mail", "app"), all[0].normalizedLabel.words)
        assertEquals(2, all[1].alignment)
        assertEquals(null, all[1].sectionLabel)
    }

    @Test
    fun dumpsWidgetFlagsAsJson() = runBlocking {
        // Flags 5 or 128 = 133.
        widget(1, "M", 5 or 128)
        val json = widgets.debugDump().single()
        assertTrue(json, json.contains("\"isPopupWidget\":true") && json.contains("\"pendingRestoration\":false"))
        assertTrue(json, json.contains("\"restoreFailedReasons\":\"appNotInstalled, needsManualConfiguration\""))
        assertTrue(json, json.contains("\"widthPercentage\":80"))
        Unit
    }

    @Test
    fun formatPiecesAndJsonSuggestions() {
        // Parsing accepts a lower-case "t" where formatting writes "T".
        val parsed = FormatBuilder.PIECES.parse("2024t- 05")
        assertEquals(2024 to 5, parsed.year to parsed.monthNumber)
        assertEquals("2024T- 05", FormatBuilder.PIECES.format { year = 2024; monthNumber = 5 })
        val source = app.launcherServices.suggestionSource
        // The reply is [query, [suggestions]]; only the inner array is returned.
        assertEquals(listOf("maps", "mail"), source.fromJson("""["ma", ["maps", "mail"]]"""))
        // A second element that is not an array is refused.
        assertThrows(IllegalArgumentException::class.java) { source.fromJson("""["ma", "maps"]""") }
    }

    @Test
    fun smallBodies() {
        assertEquals(20.0, SwitchingAction(10).invoke(4.0) as Double, 1e-9)
        assertTrue(ProgressState(1, 0).apply { finish() }.finished)
        assertEquals(true, ListEntry.ACCEPT_ALL.invoke(ListEntry { false }))
        val worker = app.crashes.backgroundWorker.delegate
        val task = worker.submit { Thread.sleep(50) }
        // Returns only after the task already submitted (50 ms of sleep) has finished.
        SwitchingAction(20).invoke(worker)
        assertTrue(task.future.isDone)
    }
}
