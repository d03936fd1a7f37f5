package app.support

/** A Shortcut row without its icons and colors. */
data class ShortcutSummary(
    val id: Int,
    val packageName: String,
    val className: String?,
    val user: Long,
    val shortcutId: String,
    val launchIntents: String,
    val label: String,
    val normalizedLabel: NormalizedLabel,
    val sectionLabel: String,
    val flags: Int,
    val type: Int,
    val usage: Int,
    val customIconId: Long?,
)
