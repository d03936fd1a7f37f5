package app.support

import android.app.Notification
import android.app.NotificationManager
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import dralalio.launcher.notification.NotificationCategory

/** A posted notification with what its ranking tells of it; rank is null when the ranking doesn't know it. */
class NotificationInfo(@JvmField val statusBarNotification: StatusBarNotification, rankingMap: RankingMap?) {
    @JvmField val appKey = AppKey(statusBarNotification.user, statusBarNotification.packageName)
    @JvmField val notification: Notification = statusBarNotification.notification
    /**
     * getRanking fills the new Ranking and returns false for an unknown key, so ranking is null
     * then, just as with no map.
     */
    private val ranking = Ranking().takeIf { rankingMap?.getRanking(statusBarNotification.key, it) == true }
    @JvmField val rank: Int? = ranking?.rank
    /**
     * With no ranking channel, the notification's own channel id is used at default importance and
     * private visibility.
     */
    @JvmField val channel: ChannelInfo =
        ranking?.channel?.let { ChannelInfo.of(it) }
            ?: ChannelInfo(notification.channelId, null, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_PRIVATE, true)
    @JvmField val ongoing = statusBarNotification.isOngoing
    @JvmField val conversation = ranking?.isConversation ?: false
    /**
     * Only below default importance counts as silent, so the fallback channel never does.
     */
    @JvmField val silent = channel.importance < NotificationManager.IMPORTANCE_DEFAULT
    @JvmField val hasActions = !notification.actions.isNullOrEmpty()
    /**
     * Zero or less means it never alerted audibly, and is kept as null.
     */
    @JvmField val lastAlertTime: Long? = ranking?.lastAudiblyAlertedMillis?.takeIf { it > 0 }
    @JvmField val category: NotificationCategory = NotificationCategory.of(notification.category)

    /**
     * Messaging when either the category says so or the extras name the MessagingStyle template.
     */
    fun isMessaging() =
        category == NotificationCategory.MESSAGE ||
            notification.extras.getString(Notification.EXTRA_TEMPLATE) == Notification.MessagingStyle::class.java.name

    fun getTag(): String? = statusBarNotification.tag
}
