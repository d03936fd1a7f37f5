package dralalio.launcher.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppOptionsIconTest {
    @Test
    fun aLongPressShowsEachAppsOwnPlainIconOverItsShortcuts() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Both labels have four letters, so both drawables are 0x444444. assertSame below tells
        // them apart by instance, not by colour.
        val icons = listOf("Mail", "Maps").associateWith { ColorDrawable(it.length * 0x111111) }
        for (label in icons.keys) {
            val component = ComponentName("com.example.$label", "com.example.$label.Main")
            pm.addOrUpdateActivity(pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = label })
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            pm.addActivityIcon(component, icons.getValue(label))
        }
        val list = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().parts.list
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        // Rows are keyed by the first line of their label, the app name. Any shortcut lines follow
        // it.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { (it.tag as app.support.IconRowHolder).label.text.lines()[0] }
        for ((label, icon) in icons) {
            rows.getValue(label).performLongClick()
            // The dialog's icon must be the very drawable registered for that app, not a copy or a
            // badged version.
            assertSame(icon, ShadowAlertDialog.getLatestAlertDialog().requireViewById<ImageView>(android.R.id.icon).drawable)
        }
    }
}
