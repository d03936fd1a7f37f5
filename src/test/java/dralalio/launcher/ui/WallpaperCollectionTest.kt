package dralalio.launcher.ui

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.HostWallpaperService
import dralalio.launcher.R
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ActionLambda's header fade-in, theme preview list and apply without an image, on the wallpaper screen the panel opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostWallpaperService::class])
class WallpaperCollectionTest {
    /**
     * A new instance per test, so each test has its own screen.
     */
    private val screen = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()

    @Test
    fun headerFadesInWithItsIcon() {
        val title = screen.requireViewById<TextView>(R.id.header_text_view)
        // One second of the paused clock lets the fade-in finish, so alpha is exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, title.alpha)
        assertNotNull(screen.requireViewById<ImageView>(R.id.icon_image_view).drawable)
    }

    @Test
    fun previewListsTheLauncherAppsOverItsBackground() {
        // Idle first so the adapter is attached and filled.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(screen.previewAdapter, screen.recyclerView.adapter)
        assertNotNull(screen.requireViewById<ImageView>(R.id.preview_background).drawable)
        // On failure the message lists the items.
        assertTrue(screen.previewAdapter.items.toString(), screen.previewAdapter.items.map(Any?::toString).contains("Launcher"))
    }

    @Test
    fun applyWithoutAnImageWaitsForTheApplyState() {
        // With no drawable the apply takes its no-image path.
        screen.preview.setImageDrawable(null)
        screen.requireViewById<Button>(R.id.apply_wallpaper).performClick()
        // The screen stays open until applyState becomes "applied". Setting it finishes the screen
        // with no idle in between.
        assertFalse(screen.isFinishing)
        screen.applyState.value = "applied"
        assertTrue(screen.isFinishing)
    }
}
