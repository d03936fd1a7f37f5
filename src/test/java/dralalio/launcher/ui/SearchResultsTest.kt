package dralalio.launcher.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.database.MatrixCursor
import android.net.Uri
import android.content.ContentProvider
import android.content.ContentValues
import app.support.BitmapHolder
import app.support.ListRow
import app.support.SuggestionSource
import dralalio.launcher.LauncherApplication
import dralalio.launcher.stubs.SuggestionServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun install(packageName: String) {
        val component = ComponentName(packageName, "$packageName.Main")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // An icon for each app, so every app row passes the non-null icon check.
        pm.setApplicationIcon(packageName, ColorDrawable(Color.BLUE))
    }

    /** Types the query and waits until the rows that its search found are shown. */
    private fun search(query: String, found: (List<ListRow>) -> Boolean): List<ListRow> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.searchField.setText(query)
        // Results arrive from real threads and a local server, so this polls up to 1000 × 20 ms
        // (about 20 s).
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = activity.searchAdapter.items.map { it as ListRow }
            if (found(rows)) return rows
            Thread.sleep(20)
        }
        // The failure message lists the titles that did show.
        throw AssertionError(activity.searchAdapter.items.map { (it as ListRow).title })
    }

    /** The contacts provider: the names that hold a filter query; no contact has a photo. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // The last path segment is the query, matched ignoring case: "wea" finds "Weave
                // Smith" and "Ada Weaver" but not "Bo Lind". Each row fills two columns, so the
                // projection must have two.
                if (uri.pathSegments[1] == "filter") listOf("Weave Smith", "Ada Weaver", "Bo Lind").filter { it.contains(uri.lastPathSegment!!, true) }.forEach { addRow(arrayOf(it, it)) }
            }
    }

    @Test
    fun aQueryFindsAppsContactsAndWebSuggestionsWithTheirIcons() {
        install("com.example.weather")
        install("com.example.wealth")
        install("com.example.notes")
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val launcherApps = shadowOf(app.getSystemService(LauncherApps::class.java))
        launcherApps.setHasShortcutHostPermission(true)
        // A shortcut shows its activity's icon, or its app's when it names no activity.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.RED))
        for (label in listOf("Weather map", "Wealth report", "New note")) {
            val shortcut = ShortcutInfo.Builder(app, label).setShortLabel(label)
            // "Wealth report" names no activity, so it falls back to the app icon.
            if (label != "Wealth report") shortcut.setActivity(ComponentName("com.example.weather", "com.example.weather.Main"))
            launcherApps.addDynamicShortcut(shortcut.build())
        }
        SuggestionServer(listOf("weather", "web mail", "Weather radar")).use { server ->
            app.getSharedPreferences("launcher", Context.MODE_PRIVATE).edit().putString(SuggestionSource.URL_KEY, server.url("/s")).commit()
            // Waits for the last server suggestion, which comes in after the local rows.
            val rows = search("wea") { rows -> rows.any { it.title == "Weather radar" } }
            val titles = rows.map { it.title.toString() }
            // The order of the two apps is not fixed, so they are compared as a set. They carry no
            // label, so their titles are the activity names.
            assertEquals(setOf("com.example.weather.Main", "com.example.wealth.Main"), titles.take(2).toSet())
            // "New note" and "web mail" do not contain "wea", so neither is shown.
            assertEquals(listOf("Weather map", "Wealth report", "Weave Smith", "Ada Weaver", "weather", "Weather radar"), titles.drop(2))
            rows.forEach { assertNotNull(it.title.toString(), it.icon) }
            // Contacts show their avatars.
            assertTrue(rows[4].icon is BitmapHolder)
            // The suggestions went through the list model.
            assertEquals(listOf("weather", "Weather radar"), app.launcherServices.suggestions.items)
        }
    }

    @Test
    fun anExpressionShowsItsValueFirst() {
        // AVERAGE(2, 4) is 3, times 2 is 6. 7/2 keeps its fraction, 3.5.
        assertEquals("= 6", search("AVERAGE(2, 4) * 2") { it.isNotEmpty() }.first().title)
        assertEquals("= 3.5", search("7/2") { it.isNotEmpty() }.first().title)
    }
}
