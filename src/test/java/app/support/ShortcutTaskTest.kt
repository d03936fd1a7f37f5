package app.support

import dralalio.launcher.LauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ShortcutTask's bodies that test and compute small values. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun run(task: Int, input: Any?) = ShortcutTask(task).invoke(input)





    @Test
    fun smallPredicatesAndCurves() {
        // Task 11 is given a Float here and a Double on the next line.
        assertEquals(true, run(11, ValueHolder(1.0f)))
        assertEquals(false, run(11, ValueHolder(0.99)))
        assertEquals(0.34128, run(12, 1.0) as Double, 1e-9)
        var told = 0
        GlobalContext.get().get<PreferencesProvider>().observe { told++ }
        // commit() writes at once, before the count is read, unlike apply().
        app.preferences.edit().putInt("x", 1).commit()
        // One committed edit gives exactly one call.
        assertEquals(1, told)
        assertTrue(ItemLocation(0, 3, false).isVisible())
        assertFalse(ItemLocation(0, 3, true).isVisible())
        // Hidden or at a negative position, the location is not visible.
        assertFalse(ItemLocation(-1, 3, false).isVisible())
        assertEquals(7, FlowSource(7).flow().value)
        assertTrue(Flagged().apply { flag() }.flagged)
        assertEquals(Int.MAX_VALUE, run(18, null))
        assertEquals(true, run(19, null))
        assertEquals(false, run(19, 0))
    }
}
