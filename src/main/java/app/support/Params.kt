package app.support

/** An item of the app list as the editors see it, with its tags. */
class Params(
    @JvmField val tags: Set<*>,
    @JvmField val name: String,
    @JvmField val context: Any?,
    @JvmField val icon: Any?,
    @JvmField val title: CharSequence?,
    @JvmField val flags: Int,
    @JvmField val enabled: Boolean,
    @JvmField val visible: Boolean,
    @JvmField val label: CharSequence?,
    @JvmField val action: Any?,
)
