package app.support

/** The Anycons row of the icon-pack sheet, at position in its rows. */
class AnyconsRow(title: CharSequence, summary: CharSequence, val position: Int) : DialogItem("anycons", title, summary)
