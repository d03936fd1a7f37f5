package app.support

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Location
import android.widget.TextView
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import dralalio.launcher.LauncherApplication
import dralalio.launcher.PlacesShadow
import dralalio.launcher.idleUntil
import org.robolectric.annotation.Config
import dralalio.launcher.themes.ThemesActivity
import dralalio.launcher.theming.ThemeManager
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlacesShadow::class])
class ThemeLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val services = app.services
    private val preferences = app.getSharedPreferences("launcher", Context.MODE_PRIVATE)

    /** Installs an app named label, with package name. */
    private fun install(name: String, label: String) {
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = name
                // Label and icon are set so the loader can show a name and an icon for the
                // package.
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            },
        )
        shadowOf(app.packageManager).setApplicationIcon(name, ColorDrawable(0xff00ff00.toInt()))
    }

    private fun themes(key: String?) =
        Robolectric.buildActivity(ThemesActivity::class.java, ThemesActivity.intent(app, key)).setup().get()

    @Test
    fun themesScreenLaunchesOneTaskPerHiddenApp() {
        install("shown.app", "Shown")
        // gone.app is hidden but not installed.
        preferences.edit().putStringSet(HiddenAppsJob.KEY, setOf("shown.app", "gone.app")).commit()
        val activity = themes(null)
        // The app no longer installed shows its initial's icon.
        idleUntil { activity.shownApps.size == 2 && (0..1).all { (activity.list.getChildAt(it) as TextView).compoundDrawables[0] != null } }
        // One task per hidden package, the missing one included.
        assertEquals(2, activity.hiddenAppTasks.size)
        // A missing app shows its package name as display name.
        assertEquals(listOf("gone.app" to "gone.app", "shown.app" to "Shown"), activity.shownApps.map { it.packageName to it.displayName })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themeFoundByKeyHashAndStaleFilesDeleted() {
        val dir = File(app.filesDir, "themes").apply { mkdirs() }
        // The file name is the key's SHA-256 in lower-case hex, 64 characters. %02x on a negative
        // Byte adds 256, so -1 gives "ff".
        val realHash = java.security.MessageDigest.getInstance("SHA-256").digest("dark".toByteArray()).joinToString("") { "%02x".format(it) }
        File(dir, realHash).writeText("Dark theme")
        File(dir, "old").writeText("stale")
        // Only this hash is listed, so "old" counts as stale and is deleted.
        preferences.edit().putStringSet(ThemesActivity.KEY_THEME_FILES, setOf(realHash)).commit()
        val activity = themes("dark")
        idleUntil { activity.theme != null }
        assertEquals("Dark theme", activity.theme!!.entry.read())
        assertFalse(File(dir, "old").exists())
        val other = themes("light")
        // No file for "light": theme stays null, and the row shows the key itself.
        idleUntil { (other.list.getChildAt(0) as? TextView)?.text == "light" }
        assertNull(other.theme)
        // Its row shows the colour of the theme in use.
        val swatch = ((other.list.getChildAt(0) as TextView).compoundDrawables[0] as BitmapHolder).bitmap
        assertEquals(ThemeManager.COLORS[0], swatch.getPixel(swatch.width / 2, swatch.height / 2))
    }

    @Test
    fun iconsRenderAtTheAppIconSize() = runBlocking {
        val size = app.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        // Rendered icons take the system's app_icon_size, whatever the drawable's own size.
        assertEquals(size, services.icons.render(ColorDrawable(0xff0000ff.toInt())).width)
    }

    @Test
    fun placesThroughGeocoder() = runBlocking {
        val berlin = Address(Locale.GERMANY).apply { latitude = 52.5; longitude = 13.4; locality = "Berlin"; countryName = "Germany" }
        PlacesShadow.places += berlin
        assertSame(berlin, services.locationSettings.placeAt(Coordinates(52.5f, 13.4f))!!.address)
        assertSame(berlin, services.placeSearch.placeAt(Coordinates(52.5f, 13.4f))!!.address)
        val location = Location("gps").apply { latitude = 52.5; longitude = 13.4 }
        // A Location lookup turns the double degrees into Float coordinates.
        assertEquals(Coordinates(52.5f, 13.4f), services.placeSearch.placeAt(location)!!.coordinates)
        // Locality and country name joined by ", ".
        assertEquals("Berlin, Germany", AddressFormatter.format(services.placeSearch.find("Berlin")!!.address))
    }
}
