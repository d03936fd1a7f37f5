package app.support

/** What a widget shows: its layout, its look, the text to load, and its content. */
class WidgetSpec(val layoutKey: String, val appearance: WidgetAppearance, val textRequest: String, val content: Any?)
