package dralalio.launcher.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostWallpaperService::class])
class WallpaperPreviewTest {
    @Test
    fun scrollingThePreviewReportsTheRowAtItsTop() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Two launcher activities are registered before the screen is built, so the preview list
        // includes them.
        for (label in listOf("Alpha", "Beta")) {
            val component = ComponentName("com.example.$label", "Main")
            pm.addOrUpdateActivity(pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = label })
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val screen = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.recyclerView
        // A 10 px tall list holds little more than the first row. Scrolling by that row's height
        // plus 1 (h + 1) pushes it off the top, leaving Beta there.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 10)
        list.scrollBy(0, list.getChildAt(0).height + 1)
        assertEquals("Beta", screen.previewItem.toString())
    }

    @Test
    fun choosingAWallpaperRipplesTheApplyButtonForTwoRounds() {
        val screen = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()
        val apply = screen.requireViewById<Button>(R.id.apply_wallpaper)
        // Counts the drawables in the button's overlay through the private fields
        // mOverlayViewGroup and mDrawables.
        val ripples = { getField<List<*>>(getField<Any>(apply.overlay, "mOverlayViewGroup"), "mDrawables").size }
        screen.list.getChildAt(1).performClick()
        // At 1400 ms one ripple is still drawn; by 1600 ms there are none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertEquals(1, ripples())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, ripples())
    }
}
