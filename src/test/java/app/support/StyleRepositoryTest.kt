package app.support

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dralalio.launcher.LauncherApplication
import dralalio.launcher.ataglance.AnalogClockStyleSerialized
import dralalio.launcher.ataglance.DefaultStyleSerialized
import dralalio.launcher.text.RemoteFont
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StyleRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    /**
     * The same "launcher" file the app uses, so saved keys are the app's own.
     */
    private val preferences: SharedPreferences = app.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    private val key = "dralalio.launcher.key.AT_A_GLANCE_STYLE"

    /** A repository as the app makes one, started on saved settings; returns when its start work is done. */
    private fun started(): StyleRepository {
        lateinit var repository: StyleRepository
        // runBlocking returns only after every coroutine launched in its scope has finished, so
        // the start work that runs in `this` is done before the repository is returned.
        runBlocking {
            repository =
                StyleRepository(preferences, PreferencesProvider(preferences), this, FontLoader(FontRepository(app)), FontRepository(app), StyleSink(), ErrorLogger())
        }
        return repository
    }

    /**
     * Throws ClassCastException if another style class is current.
     */
    private fun StyleRepository.defaultStyleNow() = style as DefaultClockStyle

    @Test
    fun restoresTheSavedStyleAtStart() {
        preferences.edit { putString(key, """{"type":"default","font":{"name":"monoton","category":4},"extra_clock_scale":1.19}""") }
        val style = started().defaultStyleNow()
        assertEquals("monoton", style.font.name)
        assertEquals(1.19f, style.extraClockScale)
    }

    @Test
    fun unreadableOrMissingSavedStyleKeepsTheDefault() {
        // Unparseable JSON.
        preferences.edit { putString(key, "{") }
        assertEquals("default", started().defaultStyleNow().font.name)
        // Valid JSON with a font name that does not load.
        preferences.edit { putString(key, """{"type":"default","font":{"name":"gone","category":1}}""") }
        assertEquals("default", started().defaultStyleNow().font.name)
    }

    @Test
    fun migratesALegacyPreset() {
        // Preset 3 becomes the monoton font at scale 1.19, and the legacy key is removed.
        preferences.edit { putInt("dralalio.launcher.key.CLOCK_STYLE", 3) }
        // The same start restores what the migration saved.
        assertEquals("monoton", started().defaultStyleNow().font.name)
        assertEquals(
            DefaultStyleSerialized(RemoteFont("monoton", 4), 1.19f),
            StyleSink().convertPreference(preferences.getString(key, null)!!),
        )
        assertFalse(preferences.contains("dralalio.launcher.key.CLOCK_STYLE"))
    }

    @Test
    fun migratesALegacyFontKeepingAPresetScale() {
        // The font id carries over with category 4 and scale 1.63.
        preferences.edit { putString("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID", "pirata-one") }
        started()
        assertEquals(
            DefaultStyleSerialized(RemoteFont("pirata-one", 4), 1.63f),
            StyleSink().convertPreference(preferences.getString(key, null)!!),
        )
        assertFalse(preferences.contains("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID"))
    }

    @Test
    fun unknownLegacyFontIsLeftInPlace() {
        preferences.edit { putString("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID", "comic") }
        started()
        // An unknown legacy font saves nothing, and its key stays for a later start.
        assertNull(preferences.getString(key, null))
        assertTrue(preferences.contains("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID"))
    }

    @Test
    fun otherStylesResolveToTheDefault() {
        val repository = started()
        // 0x1101 is 4353, the value in the saved JSON. The call reports success and saves the
        // style, yet the current style resolves to the default.
        assertTrue(runBlocking { repository.applyStyle(AnalogClockStyleSerialized(0x1101)) })
        assertEquals(repository.defaultStyle(), repository.style)
        assertEquals("""{"type":"analog_clock","style":4353}""", preferences.getString(key, null))
    }

    @Test
    fun aFontThatFailsToLoadIsReportedAndNothingChanges() {
        val repository = started()
        // A font that cannot be loaded makes applyStyle return false, logs under tag "Launcher",
        // and saves nothing.
        assertFalse(runBlocking { repository.applyStyle(DefaultStyleSerialized(RemoteFont("gone", 1))) })
        assertEquals("Failed to load style", ShadowLog.getLogsForTag("Launcher").last().msg)
        assertNull(preferences.getString(key, null))
        assertEquals(repository.defaultStyle(), repository.style)
    }
}
