package dralalio.launcher.ui

import android.location.Address
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.support.LocationTracker
import dralalio.launcher.LauncherApplication
import dralalio.launcher.PlacesShadow
import dralalio.launcher.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlacesShadow::class])
class WeatherPlaceTest {
    @Test
    fun theLocationDialogNamesTheStoredPlaceAndLooksUpATypedName() {
        // Both places share longitude 2.0 and differ in latitude: 52.5 for Berlin, 48.9 for Paris.
        for ((city, country, latitude) in listOf(Triple("Berlin", "Germany", 52.5), Triple("Paris", "France", 48.9))) {
            PlacesShadow.places += Address(Locale.ROOT).apply { this.latitude = latitude; longitude = 2.0; locality = city; countryName = country }
        }
        val app = RuntimeEnvironment.getApplication() as LauncherApplication
        // "52.5,2.0,0" matches Berlin's coordinates. commit() writes at once, so the panel reads
        // the value.
        app.preferences.edit().putString(LocationTracker.KEY, "52.5,2.0,0").commit()
        Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get().requireViewById<TextView>(R.id.weather_location).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val place = dialog.requireViewById<TextView>(R.id.place_name)
        // Polls up to 100 times, 20 ms apart, and returns "" if no name appears.
        fun shown(): String {
            for (i in 0 until 100) shadowOf(Looper.getMainLooper()).idle().also { if (place.text.isNotEmpty()) return place.text.toString() else Thread.sleep(20) }
            return ""
        }
        assertEquals("Berlin, Germany", shown())
        // Cleared so the next shown() waits for the new lookup instead of returning Berlin again.
        place.text = ""
        dialog.requireViewById<EditText>(R.id.place_query).apply { setText("Paris") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("Paris, France", shown())
        // places is static on the shadow, so it is emptied for other tests.
        PlacesShadow.places.clear()
    }
}
