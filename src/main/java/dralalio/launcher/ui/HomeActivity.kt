package dralalio.launcher.ui

import androidx.activity.ComponentActivity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import app.support.ActionDispatcher
import app.support.Callback
import app.support.ClockStyle
import app.support.CrashReporter
import app.support.DefaultClockStyle
import app.support.Holder
import app.support.ScopedController
import app.support.StyleRefreshJob
import app.support.Trigger
import app.support.TypedHandler
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.ataglance.clock.AnalogClockView
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.toJavaInstant

/** The home screen: the at-a-glance clock, in the style the style repository holds. */
class HomeActivity : ComponentActivity() {
    private val scope = MainScope()
    lateinit var clock: AnalogClockView
    lateinit var clockText: TextView
    lateinit var setup: HomeSetup
    lateinit var parts: HomeScreenParts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        clock = requireViewById<AnalogClockView>(R.id.clock)
        clockText = requireViewById<TextView>(R.id.clock_text)
        setup = HomeSetup(this, requireViewById(R.id.home)).also { it.start() }
        // Face, faded minute ticks, hour ticks, numbers and the date.
        clock.setStyle_f5CQEqg(0x111101)
        // A long press on the clock opens the settings panel.
        val openPanel = Holder(Callback { startActivity(Intent(this, SettingsPanelActivity::class.java)); true })
        clock.setOnLongClickListener { ActionDispatcher(15).invoke(it, openPanel) as Boolean }
        val app = application as LauncherApplication
        // The clock takes two thirds of the window's shorter side, at most 320dp.
        val bounds = app.windowMetrics.getScreenSize(this)
        val side = minOf(minOf(bounds.width(), bounds.height()) * 2 / 3, (320 * app.windowMetrics.getDensity(this)).toInt())
        clock.layoutParams = clock.layoutParams.apply { width = side; height = side }
        val repository = app.styleRepository
        parts = HomeScreenParts(this, requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup, app.proStatus, app.screens)
        // A tap on the clock redraws it now, in the activity's scope.
        clock.setOnClickListener {
            TypedHandler(21, ScopedController(scope) { show(repository.style, LocalDateTime.now()) }).handleEvent(Trigger(it))
        }
        // Redraws at each minute; the repository restarts it when the style changes.
        repository.job =
            StyleRefreshJob(scope) {
                while (true) {
                    show(repository.style, LocalDateTime.ofInstant(app.clock.now().toJavaInstant(), ZoneId.systemDefault()))
                    delay(60_000L - System.currentTimeMillis() % 60_000L)
                }
            }.also { it.start() }
        warnIfNotificationsBroken(app)
    }

    /** While the app's notifications are off, tells once how to get them back (the vendor's autostart screen). */
    private fun warnIfNotificationsBroken(app: LauncherApplication) {
        val preferences = getSharedPreferences("launcher", MODE_PRIVATE)
        if (getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled() ||
            preferences.getBoolean(NOTIFICATIONS_WARNED, false)
        ) return
        scope.launch {
            val lock = app.notificationWarningLock
            if (!lock.tryLock()) return@launch
            try {
                app.notificationWarning.showAutostartDialog(
                    this@HomeActivity, this@HomeActivity,
                    R.string.dialog_notifications_broken_title, R.string.dialog_notifications_broken_text
                ) {
                    preferences.edit().putBoolean(NOTIFICATIONS_WARNED, true).apply()
                    lock.unlock()
                }
            } catch (e: Exception) {
                lock.unlock()
                if (e !is CancellationException) CrashReporter.report(e)
            }
        }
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

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            parts.openOptionsPanel()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        (application as LauncherApplication).styleRepository.job = null
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATIONS_WARNED = "notifications_broken_warned"
    }
}
