package app.support

/** What the icon-pack sheet's toggles read. */
open class LabelState
