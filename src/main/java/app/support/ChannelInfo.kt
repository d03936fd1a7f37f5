package app.support

import android.app.NotificationChannel
import android.app.NotificationManager

/** What the history keeps of a notification channel. */
class ChannelInfo(
    @JvmField val id: String?,
    @JvmField val name: CharSequence?,
    @JvmField val importance: Int,
    @JvmField val lockscreenVisibility: Int,
    @JvmField val showBadge: Boolean,
) {
    /**
     * Importance NONE means the channel's notifications are not shown.
     */
    @JvmField val blocked: Boolean = importance == NotificationManager.IMPORTANCE_NONE

    companion object {
        /**
         * canShowBadge tells whether the channel may show a launcher badge.
         */
        @JvmStatic
        fun of(channel: NotificationChannel) =
            ChannelInfo(channel.id, channel.name, channel.importance, channel.lockscreenVisibility, channel.canShowBadge())
    }
}
