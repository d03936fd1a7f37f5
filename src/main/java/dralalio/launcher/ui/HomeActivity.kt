package dralalio.launcher.ui

import androidx.activity.ComponentActivity
import android.os.Bundle
import android.widget.TextView
import app.support.ClockStyle
import app.support.DefaultClockStyle
import app.support.StyleRefreshJob
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.ataglance.clock.AnalogClockView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

/** The home screen: the at-a-glance clock, in the style the style repository holds. */
class HomeActivity : ComponentActivity() {
    private val scope = MainScope()
    lateinit var clock: AnalogClockView
    lateinit var clockText: TextView
    lateinit var setup: HomeSetup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        clock = requireViewById<AnalogClockView>(R.id.clock)
        clockText = requireViewById<TextView>(R.id.clock_text)
        setup = HomeSetup(this, requireViewById(R.id.home)).also { it.start() }
        // Face, faded minute ticks, hour ticks, numbers and the date.
        clock.setStyle_f5CQEqg(0x111101)
        val repository = (application as LauncherApplication).styleRepository
        // Redraws at each minute; the repository restarts it when the style changes.
        repository.job =
            StyleRefreshJob(scope) {
                while (true) {
                    show(repository.style, LocalDateTime.now())
                    delay(60_000L - System.currentTimeMillis() % 60_000L)
                }
            }.also { it.start() }
    }

    override fun onResume() {
        super.onResume()
        setup.checkApps()
    }

    fun show(style: ClockStyle, time: LocalDateTime) {
        clock.time = time
        clockText.text = time.format(DateTimeFormatter.ofPattern("HH:mm"))
        if (style is DefaultClockStyle) {
            clockText.typeface = style.font.typeface
            clockText.textSize = 48f * style.extraClockScale
        }
    }

    override fun onDestroy() {
        (application as LauncherApplication).styleRepository.job = null
        scope.cancel()
        super.onDestroy()
    }
}
