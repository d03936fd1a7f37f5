package app.support

import android.graphics.Typeface
import android.os.Vibrator
import android.text.Spanned
import android.text.style.StyleSpan
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator.PrimitiveEffect

/** ShortcutTask's bodies that fill dialogs, add haptic steps, or test and compute small values. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun run(task: Int, input: Any?) = ShortcutTask(task).invoke(input)

    @Test
    fun hapticStepsPlayThroughTheAppsHaptics() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val steps = mapOf(0 to PrimitiveEffect(7, 0.3f, 180), 1 to PrimitiveEffect(1, 0.1f, 10), 2 to PrimitiveEffect(3, 0.1f, 100), 5 to PrimitiveEffect(2, 0.2f, 0), 9 to PrimitiveEffect(3, 0.1f, 0), 22 to PrimitiveEffect(3, 0.1f, 0))
        for ((task, step) in steps) {
            app.haptics.play(ShortcutTask(task))
            assertEquals(listOf(step), vibrator.primitiveSegmentsInPrimitiveEffects)
        }
    }

    @Test
    fun asksForTheEmail() {
        val item = app.invite.emailPrompt(app)
        assertEquals("Please enter your e-mail\nWe send your invite gift to this address.", item.message.toString())
        val title = (item.message as Spanned).getSpans(0, 5, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, title.style)
        assertEquals("Continue", item.button)
    }

    @Test
    fun showsLoadingAndTurnsTheItemOff() {
        val item = app.invite.loading(app)
        assertEquals(app.getText(R.string.loading), item.title)
        assertTrue(item.state.loading)
        assertFalse(item.state.enabled)
    }

    @Test
    fun saysTheGiftIsRedeemed() {
        assertTrue(app.invite.giftRedeemed(app).message.toString().startsWith("Gift redeemed\nYou now have Launcher Pro"))
    }

    @Test
    fun smallPredicatesAndCurves() {
        assertEquals(true, run(11, ValueHolder(1.0f)))
        assertEquals(false, run(11, ValueHolder(0.99)))
        assertEquals(0.34128, run(12, 1.0) as Double, 1e-9)
        var told = 0
        GlobalContext.get().get<PreferencesProvider>().observe { told++ }
        app.preferences.edit().putInt("x", 1).commit()
        assertEquals(1, told)
        assertTrue(ItemLocation(0, 3, false).isVisible())
        assertFalse(ItemLocation(0, 3, true).isVisible())
        assertFalse(ItemLocation(-1, 3, false).isVisible())
        assertEquals(7, FlowSource(7).flow().value)
        assertTrue(Flagged().apply { flag() }.flagged)
        assertEquals(Int.MAX_VALUE, run(18, null))
        assertEquals(true, run(19, null))
        assertEquals(false, run(19, 0))
    }
}
