package app.support

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ShortcutTask's bodies that fill dialogs, add haptic steps, or test and compute small values. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun run(task: Int, input: Any?) = ShortcutTask(task).invoke(input)

    private fun item(task: Int) = WeatherPreferenceItem(app).also { run(task, it) }

    @Test
    fun addsOneHapticStepEach() {
        val steps = mapOf(0 to "0.3 7 180", 1 to "0.1 1 10", 2 to "0.1 3 100", 5 to "0.2 2 0", 9 to "0.1 3 0", 22 to "0.1 3 0")
        for ((task, step) in steps) {
            val spec = AnimationSpec().also { run(task, it) }
            assertEquals(step, spec.steps.joinToString { "${it.scale} ${it.primitiveId} ${it.delayMs}" })
        }
    }

    @Test
    fun asksForTheEmail() {
        val item = item(3)
        assertEquals("Please enter your e-mail\nWe send your invite gift to this address.", item.message.toString())
        val title = (item.message as Spanned).getSpans(0, 5, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, title.style)
        assertEquals("Continue", item.button)
    }

    @Test
    fun showsLoadingAndTurnsTheItemOff() {
        val item = item(4)
        assertEquals(app.getText(R.string.loading), item.title)
        assertTrue(item.state.loading)
        assertFalse(item.state.enabled)
    }

    @Test
    fun saysTheGiftIsRedeemed() {
        assertTrue(item(10).message.toString().startsWith("Gift redeemed\nYou now have Launcher Pro"))
    }

    @Test
    fun smallPredicatesAndCurves() {
        assertEquals(true, run(11, ValueHolder(1.0f)))
        assertEquals(false, run(11, ValueHolder(0.99)))
        assertEquals(0.34128, run(12, 1.0) as Double, 1e-9)
        var told = false
        run(13, SettingsObserver { told = true })
        assertTrue(told)
        assertEquals(true, run(14, ItemLocation(0, 3, false)))
        assertEquals(false, run(14, ItemLocation(0, 3, true)))
        assertEquals(false, run(14, ItemLocation(-1, 3, false)))
        assertEquals(7, (run(15, FlowSource(7)) as StateFlow<*>).value)
        val flagged = Flagged().also { run(17, it) }
        assertTrue(flagged.flagged)
        assertEquals(Int.MAX_VALUE, run(18, null))
        assertEquals(true, run(19, null))
        assertEquals(false, run(19, 0))
    }
}
