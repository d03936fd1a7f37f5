package dralalio.launcher.ui

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import dralalio.launcher.LauncherApplication
import dralalio.launcher.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class IconPackSettingsTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    /**
     * JUnit makes a new instance for each test, so every test starts with a freshly set-up
     * settings screen.
     */
    private val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun editIconsLeadsWhenTheChosenPackMissesDockIcons() {
        val pm = shadowOf(app.packageManager)
        // Two launchable apps, but the pack names only the notes app's package with underscores,
        // so "1 app" lacks an icon.
        for (name in listOf("com.example.notes", "com.example.mail")) {
            val component = ComponentName(name, "$name.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        packResources("com.example.pack", mapOf("com_example_notes" to ColorDrawable(Color.RED)))
        pm.installPackage(PackageInfo().apply { packageName = "com.example.pack" })
        app.iconPackConfig.selected = "com.example.pack"
        settings.window.decorView.tap("App icons")
        // Index 1 is the second shown row, which carries the title and the count on separate
        // lines.
        assertEquals("Edit icons individually\n1 app has no icon in this pack", shownRows()[1])
    }

    @Test
    fun whatAreAnyconsShowsTheExplanationSheet() {
        settings.window.decorView.tap("App icons")
        shownDialog().tap("What are Anycons?")
        val sheet = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("What are Anycons?", shadowOf(sheet).title)
        val rows = listOf("Anycons", "Anycons redraw every app icon in one style.", "Uniform style", "Hassle-free", "Personal touch", "Learn more")
        // Each paragraph is separated by a blank line, and only its first line is compared.
        assertEquals(rows, shadowOf(sheet).message.split("\n\n").map { it.substringBefore("\n") })
        assertEquals("Go back", sheet.getButton(AlertDialog.BUTTON_NEGATIVE).text)
    }
}
