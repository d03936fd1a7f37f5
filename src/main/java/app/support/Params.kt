package app.support

/** An item of the app drawer as the editors see it, without its tags. */
open class Params(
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
