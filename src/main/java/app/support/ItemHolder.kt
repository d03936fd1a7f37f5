package app.support

/** An item with its tags. */
class ItemHolder(
    @JvmField val tags: Set<*>,
    name: String,
    context: Any?,
    icon: Any?,
    title: CharSequence?,
    flags: Int,
    enabled: Boolean,
    visible: Boolean,
    label: CharSequence?,
    action: Any?,
) : Params(name, context, icon, title, flags, enabled, visible, label, action)
