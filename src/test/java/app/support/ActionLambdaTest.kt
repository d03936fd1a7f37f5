package app.support

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.BackupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ActionLambda's jobs that the app's own classes run (the icon picker, rows, pages, cards, pickers, terms). */
@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    private val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
    private val scope = ViewBindingScope(activity, ViewScope(activity.lifecycleScope, activity))
    private val item = ItemBindingScope(activity, scope.scope)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun row() = LinearLayout(activity).apply {
        addView(AppCompatImageView(activity).apply { id = R.id.icon_image_view })
        addView(TextView(activity).apply { id = R.id.content_text_view })
        addView(TextView(activity).apply { id = R.id.header_text_view })
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun theIconPickerRedrawsOnlyForANewEntry() {
        val picker = IconPickerController(ItemListAdapter())
        var redraws = 0
        picker.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { redraws++ } })
        val entry = IconEntry(ColorDrawable(), 0)
        repeat(2) { picker.select(scope, entry); idle() }
        assertSame(entry, picker.selectedEntry)
        assertEquals(1, redraws)
    }

    @Test
    fun rowsShowTheirLabelAndIconAndActionRowsRunTheirAction() {
        val icon = ColorDrawable(Color.RED)
        val appRow = row()
        AppInfo("com.example.zeta", "Zeta Icons", false).bindRow(item, appRow, icon)
        assertEquals("Zeta Icons", appRow.text(R.id.content_text_view))
        assertSame(icon, appRow.requireViewById<AppCompatImageView>(R.id.icon_image_view).drawable)
        val actionRow = row()
        ClickAction(3, 6, null).reveal(item, actionRow, "App details")
        idle()
        assertEquals("App details", actionRow.text(R.id.content_text_view))
        actionRow.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun pagesAreAsTallAsTheirItemsFromWhereTheyStart() {
        val density = activity.resources.displayMetrics.density
        val rows = ItemsOwner(50f)
        val items = ItemsResult(listOf("a", "b", "c"))
        assertEquals(130f / density, PagerLayoutController(activity, rows).heightOf(PageState(20f), items), 1e-3f)
        assertEquals(150f / density, PageLayoutHelper(activity, rows).heightOf(PageEntry(PageEntry.Layout(0f)), items), 1e-3f)
    }

    @Test
    fun aCardGetsItsPaddingTextsAndAccent() {
        val card = row()
        CardData("News", "Body", null, Color.BLUE, "Footer").bind(scope, card, CardAnimator())
        val px = activity.resources.getDimensionPixelSize(R.dimen.material16)
        assertEquals(listOf(px, px, px, px / 2), listOf(card.paddingStart, card.paddingEnd, card.paddingTop, card.paddingBottom))
        assertEquals("News", card.text(R.id.header_text_view))
        assertEquals("Body\nFooter", card.text(R.id.content_text_view))
    }

    @Test
    fun pickingAProviderClosesThePickerWithItsSelection() {
        val host = GlobalContext.get().get<LauncherHost>()
        host.isExpanded = true
        host.selection = Selection("drive", "files")
        host.pickProvider(BackupShareProvider(activity).apply { backupSource = "drive" })
        assertEquals(SelectionState("drive", "files"), host.stateHolder.value)
        assertFalse(host.isExpanded)
    }

    @Test
    fun theTermsChangesOpenTheirSummaryPage() {
        TermsProfile("terms").openChanges(scope, "https://example.org/terms")
        assertEquals("https://example.org/terms", shadowOf(activity).nextStartedActivity.dataString)
    }
}
