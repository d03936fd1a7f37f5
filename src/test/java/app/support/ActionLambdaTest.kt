package app.support

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.BackupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ActionLambda's jobs that the app's own classes run. */
@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    /**
     * setup() drives the activity through to resumed, so its lifecycleScope is active.
     */
    private val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
    private val scope = ViewBindingScope(activity, ViewScope(activity.lifecycleScope, activity))
    /**
     * The row holds only the two ids that the assertions read.
     */
    private val row = LinearLayout(activity).apply {
        addView(AppCompatImageView(activity).apply { id = R.id.icon_image_view })
        addView(TextView(activity).apply { id = R.id.content_text_view })
    }
    private val text get() = row.requireViewById<TextView>(R.id.content_text_view).text.toString()

    /**
     * Posted work runs only when the main looper is idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun iconPickerRedrawsForANewEntryOnly() {
        val picker = IconPickerController(ItemListAdapter())
        var redraws = 0
        picker.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { redraws++ } })
        val entry = IconEntry(ColorDrawable(), 0)
        // Selecting the same entry again notifies nothing, so two selects give exactly one redraw.
        repeat(2) { picker.select(scope, entry); idle() }
        assertSame(entry, picker.selectedEntry)
        assertEquals(1, redraws)
    }

    @Test
    fun rowsShowTheirLabelIconAndAction() {
        val icon = ColorDrawable()
        val item = ItemBindingScope(activity, scope.scope)
        AppInfo("com.example.zeta", "Zeta Icons", false).bindRow(item, row, icon)
        assertEquals("Zeta Icons", text)
        assertSame(icon, row.requireViewById<AppCompatImageView>(R.id.icon_image_view).drawable)
    }

    @Test
    fun pagesAndCardsAreSizedAndFilled() {
        val density = activity.resources.displayMetrics.density
        val items = ItemsResult(listOf("a", "b", "c"))
        // Heights are expected in dp, hence the division by density; 1e-3 absorbs float rounding.
        assertEquals(130f / density, PagerLayoutController(activity, ItemsOwner(50f)).heightOf(PageState(20f), items), 1e-3f)
        assertEquals(150f / density, PageLayoutHelper(activity, ItemsOwner(50f)).heightOf(PageEntry(PageEntry.Layout(0f)), items), 1e-3f)
    }
}
