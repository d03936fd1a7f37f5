package dralalio.launcher.ui

import android.os.Looper
import android.widget.Button
import dralalio.launcher.HostWallpaperService
import dralalio.launcher.R
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostWallpaperService::class])
class ApplyRippleTest {
    @Test
    fun choosingAWallpaperRipplesTheApplyButtonForTwoRounds() {
        val screen = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()
        val apply = screen.requireViewById<Button>(R.id.apply_wallpaper)
        val ripples = { getField<List<*>>(getField<Any>(apply.overlay, "mOverlayViewGroup"), "mDrawables").size }
        screen.list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertEquals(1, ripples())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, ripples())
    }
}
