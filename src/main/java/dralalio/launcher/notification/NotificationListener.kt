package dralalio.launcher.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.support.BackgroundTasks.runTask
import app.support.CrashReporter
import app.support.LauncherBackgroundTask
import app.support.LazyValue
import app.support.NotificationInfo
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hears the notifications the system posts and keeps them in the notification history. */
class NotificationListener : NotificationListenerService() {
    private val app get() = application as LauncherApplication
    /**
     * Each value is resolved on first use, after the service is attached to its application.
     */
    @JvmField val lazyUserProfiles = LazyValue { app.launcherServices.userProfiles }
    @JvmField val lazySettings = LazyValue { app.launcherServices.settings }
    @JvmField val lazyDatabase = LazyValue { app.launcherServices.database }

    /** The last store started, for whoever waits for the history to be written. */
    @Volatile var pending: Job? = null

    /**
     * A failure inside a launched store goes to the crash reporter instead of the scope's default
     * handling.
     */
    private val reportErrors = CoroutineExceptionHandler { _, e -> CrashReporter.report(e) }

    override fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        val info = NotificationInfo(sbn, rankingMap)
        // LauncherBackgroundTask body 16, off the main thread.
        pending = app.scope.launch(Dispatchers.IO + reportErrors) { runTask<Any?>(LauncherBackgroundTask(info, this@NotificationListener, null, 16)) }
    }
}
