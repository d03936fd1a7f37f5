package app.support

/** A dialog item's click action for its host; which one is told by index (its bodies are not in this code). */
class ClickListener(@JvmField val index: Int, @JvmField val host: Any?)
