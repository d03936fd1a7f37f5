package app.support

/** A row of the Widget table: an app widget placed in the launcher. */
class WidgetEntity(
    @JvmField val id: Int, @JvmField val packageName: String, @JvmField val className: String, @JvmField val user: Long,
    @JvmField val timestamp: Long, @JvmField val widgetId: Int, @JvmField val label: String,
    @JvmField val normalizedLabel: NormalizedLabel, @JvmField val sectionLabel: String?,
    @JvmField val widthPercentage: Int, @JvmField val heightDp: Int, @JvmField val flags: Int,
) {
    /**
     * The only mutable field; it is not a constructor parameter and starts at 0.
     */
    @JvmField var alignment = 0
}
