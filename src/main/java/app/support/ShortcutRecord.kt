package app.support

/** A row of the Shortcut table; the icons and their colors are set after construction. */
class ShortcutRecord(
    @JvmField val id: Int,
    @JvmField val packageName: String,
    @JvmField val className: String?,
    @JvmField val user: Long,
    @JvmField val shortcutId: String,
    @JvmField val launchIntents: String,
    @JvmField val categories: String,
    @JvmField val label: String,
    @JvmField val originalLabel: String?,
    @JvmField val normalizedLabel: NormalizedLabel,
    @JvmField val sectionLabel: String,
    @JvmField val flags: Int,
    @JvmField val originalIcon: ByteArray?,
    @JvmField val timeStamp: Long,
    @JvmField val type: Int,
    @JvmField val fallbackAppId: Int,
    @JvmField val appId: Int,
    @JvmField val usage: Int,
    @JvmField val iconRes: String?,
    @JvmField val longLabel: String?,
    @JvmField val rank: Int,
    @JvmField val customIconId: Long?,
) {
    @JvmField var icon: ByteArray? = null
    @JvmField var iconNotBadged: ByteArray? = null
    @JvmField var originalIconColor = 0
    @JvmField var iconColor = 0
}
