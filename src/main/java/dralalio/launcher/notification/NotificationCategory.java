package dralalio.launcher.notification;

import android.app.Notification;

/** What a notification is about, from its Notification.category. */
public enum NotificationCategory {
    MESSAGE, CALL, EMAIL, EVENT, REMINDER, ALARM, SOCIAL, PROGRESS, TRANSPORT, PROMO, SYSTEM, OTHER;

    public static NotificationCategory of(String category) {
        if (category == null) {
            return OTHER;
        }
        switch (category) {
            case Notification.CATEGORY_MESSAGE: return MESSAGE;
            case Notification.CATEGORY_CALL: return CALL;
            case Notification.CATEGORY_EMAIL: return EMAIL;
            case Notification.CATEGORY_EVENT: return EVENT;
            case Notification.CATEGORY_REMINDER: return REMINDER;
            case Notification.CATEGORY_ALARM: return ALARM;
            case Notification.CATEGORY_SOCIAL: return SOCIAL;
            case Notification.CATEGORY_PROGRESS: return PROGRESS;
            case Notification.CATEGORY_TRANSPORT: return TRANSPORT;
            case Notification.CATEGORY_PROMO: return PROMO;
            case Notification.CATEGORY_SYSTEM: return SYSTEM;
            default: return OTHER;
        }
    }
}
