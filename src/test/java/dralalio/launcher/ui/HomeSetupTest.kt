package dralalio.launcher.ui

import android.graphics.Rect
import android.os.Looper
import android.view.WindowInsets
import android.view.accessibility.AccessibilityNodeInfo
import androidx.emoji2.text.EmojiCompat
import app.support.ScaledGridSize
import app.support.WindowMetrics
import dralalio.launcher.LauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeSetupTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun systemBarsBecomePaddingAndAreNotHandedOn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.requireViewById<android.view.View>(dralalio.launcher.R.id.home)
        val bars = WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, 50, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, 30)).build()
        // The top 50 and bottom 30 become the root's padding. The returned insets hold no system
        // bars, so children get none.
        val out = home.setup.applyInsets(root, bars)
        assertEquals(listOf(0, 50, 0, 30), listOf(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom))
        assertEquals(android.graphics.Insets.NONE, out.getInsets(WindowInsets.Type.systemBars()))
    }

    @Test
    fun emojiLoadWaitsHalfASecondAfterTheFirstResume() {
        var loads = 0
        // A loader that only counts, with manual loading, set before the activity is built.
        EmojiCompat.reset(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { loads++ }) {}
            .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL))
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Nothing loads at setup. One load comes after 500 ms, and a second resume adds none.
        assertEquals(0, loads)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, loads)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, loads)
    }

    @Test
    fun queuedKeysAreStoredWhenTheHomeScreenGoes() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        app.newAppKeys.addKeys(setOf("a/a.Main"))
        // Destroying the activity writes the keys queued while it lived under NEW_APPS in
        // "launcher".
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("a/a.Main"), app.getSharedPreferences("launcher", 0).getStringSet(LauncherApplication.NEW_APPS, null))
    }

    @Test
    fun accessibilityExpandsAndCollapsesThePage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.requireViewById<android.view.View>(dralalio.launcher.R.id.home)
        root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_EXPAND, null)
        // Expand sets pageFlag to 0x40000 and redraws, and collapse sets it to 0x80000.
        assertEquals(0x40000L, home.setup.pageFlag)
        assertTrue(shadowOf(root).wasInvalidated())
        shadowOf(root).clearWasInvalidated()
        root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_EXPAND, null)
        assertFalse(shadowOf(root).wasInvalidated()) // no change, no redraw
        root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_COLLAPSE, null)
        assertEquals(0x80000L, home.setup.pageFlag)
    }

    @Test
    fun gridFollowsTheWindowSize() {
        val setup = Robolectric.buildActivity(HomeActivity::class.java).setup().get().setup
        assertNotEquals(ScaledGridSize.EMPTY, setup.gridSize) // from the app's window metrics
        setup.onWindowSize(WindowMetrics(Rect(0, 0, 800, 1600), 2f))
        // At density 2, 800 × 1600 px gives a size of 5 by 8 with scale 2.
        assertEquals(ScaledGridSize(2f, 5, 8), setup.gridSize)
        val metrics = setup.windowMetrics
        setup.onWindowSize(WindowMetrics(Rect(0, 0, 800, 1600), 2f))
        assertTrue(metrics === setup.windowMetrics) // equal metrics: kept
        // A different density makes different metrics.
        assertNotEquals(WindowMetrics(Rect(0, 0, 800, 1600), 3f), metrics)
        // A size built without a scale hashes like one with scale 1f.
        assertEquals(ScaledGridSize(7, 9).hashCode(), ScaledGridSize(1f, 7, 9).hashCode())
    }
}
