package dralalio.launcher.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Xml
import android.view.ViewGroup
import java.io.StringReader
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowPackageManager
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.IconListAdapter
import app.support.PathDrawable
import app.support.ScaledDrawable
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.idleUntil
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import android.view.View
import kotlinx.coroutines.Job
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An installed icon-pack app's resources: res/xml/drawable.xml lists the icons' names, each a drawable. */
fun packResources(pack: String, icons: Map<String, Drawable>) {
    val app = RuntimeEnvironment.getApplication()
    val names = icons.keys.toList()
    // For icons a and b this yields <resources><item drawable="a"/><item
    // drawable="b"/></resources>.
    val xml = names.joinToString("", "<resources>", "</resources>") { "<item drawable=\"$it\"/>" }
    // The Resources constructor is deprecated.
    @Suppress("DEPRECATION")
    ShadowPackageManager.resources[pack] = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
        // Id 1 is the xml list. Drawables get their index plus 2, so "icon0" is 2. Unknown names
        // get 0, as Resources does for a missing name.
        override fun getIdentifier(name: String, type: String?, pkg: String?) = if (type == "xml") 1 else names.indexOf(name).let { if (it < 0) 0 else it + 2 }
        // Inverts the numbering above: id 2 returns the first name's drawable.
        override fun getDrawable(id: Int, theme: Theme?) = icons.getValue(names[id - 2])
        // A fresh parser on each call, so every read starts at the top of the list.
        override fun getXml(id: Int): XmlResourceParser {
            val parser = Xml.newPullParser().apply { setInput(StringReader(xml)) }
            // XmlResourceParser is an interface. The proxy forwards each call, by name and
            // parameter types, to a plain pull parser and ignores close. args is null for methods
            // without parameters, hence orEmpty().
            return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, m, args ->
                if (m.name == "close") null else parser.javaClass.getMethod(m.name, *m.parameterTypes).invoke(parser, *args.orEmpty())
            } as XmlResourceParser
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class IconPackListTest {
    private fun installPack(packageName: String, label: String) {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        })
        // Resolving this THEMES action is what makes the package show up in the icon pack list
        // below.
        pm.addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main" }
        })
    }

    /**
     * The default builds a new home screen. Passing one reuses it, so a test can open the list
     * twice on one activity.
     */
    private fun openIconPacks(selected: String?, activity: HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()): Pair<HomeActivity, IconListAdapter> {
        installPack("com.example.zeta", "Zeta Icons")
        installPack("com.example.alpha", "alpha icons")
        (RuntimeEnvironment.getApplication() as LauncherApplication).iconPackConfig.selected = selected
        activity.searchField.setText("/icons")
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO)
        val list = activity.requireViewById<RecyclerView>(R.id.icon_pack_list)
        // The packages are looked up on the IO dispatcher; wait for the list.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(10)
        }
        return activity to list.adapter as IconListAdapter
    }

    @Test
    fun listsTheStylesThenTheInstalledPacksByLabelWithTheSavedVariantSelected() {
        val saved = AnyconsConfig.Marble(AnyconsConfig.Marble.ColorPalette.APP_COLORS).toId()
        val (_, adapter) = openIconPacks(saved)
        assertEquals(
            listOf("Material", "Sticker", "Dots", "Outline", "Watercolor", "Marble", "Bright", "Basic", "OutlineChroma").map { "Anycons $it" } + listOf("alpha icons", "Zeta Icons"),
            adapter.items.map { it.title.toString() })
        // Marble is the sixth style, index 5.
        assertEquals(5, adapter.selected)
        // The saved variant replaced the white default, so its sample sits on a palette colour.
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getColor(R.color.palette_1), shape(adapter, 5).paint.color)
    }

    @Test
    fun anUnreadableSelectionKeepsTheDefaultStyles() {
        // The prefix is right but the rest cannot be read, so the saved value is ignored.
        val (_, adapter) = openIconPacks(AnyconsConfig.PREFIX + "{broken")
        // -1 means no row is selected.
        assertEquals(-1, adapter.selected)
        assertEquals(Color.WHITE, shape(adapter, 5).paint.color)
    }

    @Test
    fun anIconRowShowsItsIconAtTwoThirdsAndATapSelectsThePackAndShowsItsFirstIcons() {
        // Ten distinct drawables (colours 0 to 9), so the same-instance checks below can tell them
        // apart.
        val icons = (0 until 10).associate { "icon$it" to ColorDrawable(it) }
        packResources("com.example.alpha", icons)
        val (activity, adapter) = openIconPacks(null)
        val list = activity.requireViewById<RecyclerView>(R.id.icon_pack_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // Child 9 is the first pack row after the nine styles, and "alpha icons" sorts first.
        val row = list.getChildAt(9)
        assertEquals("alpha icons", row.requireViewById<TextView>(R.id.header_text_view).text.toString())
        assertEquals("Icon pack app", row.requireViewById<TextView>(R.id.secondary_text_view).text.toString())
        assertTrue(row.requireViewById<ImageView>(R.id.icon_image_view).drawable is ScaledDrawable)
        row.performClick()
        assertEquals(9, adapter.selected)
        assertEquals("com.example.alpha", (activity.application as LauncherApplication).iconPackConfig.selected)
        val shown = activity.requireViewById<ViewGroup>(R.id.pack_icons)
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (shown.childCount > 0) break; Thread.sleep(10) }
        // The pack's own row heads its icons.
        assertEquals("alpha icons", shown.getChildAt(0).requireViewById<TextView>(R.id.content_text_view).text.toString())
        // Only the first 8 of the 10 icons are shown, after the header row at child 0.
        assertEquals((0 until 8).map { icons["icon$it"] }, (1 until shown.childCount).map { (shown.getChildAt(it) as ImageView).drawable })
        // A tap on a shown icon selects it in the picker and marks it.
        shown.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(icons["icon2"], activity.iconPicker!!.selectedEntry!!.drawable)
        assertEquals(listOf(false, false, true), (1 until 4).map { shown.getChildAt(it).isActivated })
    }

    private fun shape(adapter: IconListAdapter, position: Int): PathDrawable {
        // The sample icon is a LayerDrawable whose bottom layer is the shape that carries the
        // style's colour.
        val icon = adapter.items[position].iconProvider.load(null) as LayerDrawable
        return icon.getDrawable(0) as PathDrawable
    }

    @Test
    fun theIconPackScreenIsANodeThatAttachesPublishesAndDetaches() {
        val (activity, adapter) = openIconPacks(null)
        val app = activity.application as LauncherApplication
        val node = app.screenStore.node!!
        assertEquals(setOf(node), app.scopeRegistry.nodes)
        assertEquals(setOf(node), app.scopeOwner.packageManager)
        assertTrue(node.isCurrentNode)
        assertSame(node, app.liveValue.latest.value)
        assertSame(adapter.items, app.displayState.live.value)
        assertEquals(adapter.items, app.screenStore.rows.value)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.icon_pack_list).visibility)
        // A second screen on top of it is not top level, so it does not attach.
        activity.openIconPacks()
        assertEquals(setOf(node), app.scopeRegistry.nodes)
        // Taken before going back, since the node is cleared from the screen store afterwards.
        val job = node.job.coroutineContext[Job]!!
        activity.onBackPressed()
        assertTrue(job.isCancelled)
        assertTrue(app.scopeRegistry.nodes.isEmpty())
        assertTrue(app.scopeOwner.packageManager.isEmpty())
        assertNull(app.screenStore.node)
        // Typed again, /icons opens the list again.
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertTrue(idleUntil { activity.requireViewById<View>(R.id.icon_pack_list).visibility == View.VISIBLE })
    }

    @Test
    fun theIconPacksOpenAgainOnTheNextHomeScreen() {
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
        openIconPacks(null, first.get())
        // The first home screen is destroyed while its list is open. The new one must still show
        // the list.
        first.pause().stop().destroy()
        val (activity, _) = openIconPacks(null)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.icon_pack_list).visibility)
    }
}
