package dralalio.launcher.notification

import android.app.Notification

/** What a notification is about, from its Notification.category. */
enum class NotificationCategory(private val category: String?) {
    MESSAGE(Notification.CATEGORY_MESSAGE), CALL(Notification.CATEGORY_CALL), EMAIL(Notification.CATEGORY_EMAIL),
    EVENT(Notification.CATEGORY_EVENT), REMINDER(Notification.CATEGORY_REMINDER), ALARM(Notification.CATEGORY_ALARM),
    SOCIAL(Notification.CATEGORY_SOCIAL), PROGRESS(Notification.CATEGORY_PROGRESS), TRANSPORT(Notification.CATEGORY_TRANSPORT),
    PROMO(Notification.CATEGORY_PROMO), SYSTEM(Notification.CATEGORY_SYSTEM), OTHER(null);

    companion object {
        @JvmStatic
        fun of(category: String?) = entries.firstOrNull { it.category == category && category != null } ?: OTHER
    }
}
