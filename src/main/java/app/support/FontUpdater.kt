package app.support

import dralalio.launcher.text.TextScaler

/** Applies a font and the user's text scale to a screen's text (merged lambda case 1). */
class FontUpdater(val fontLoader: FontLoader, val textScaler: TextScaler)
