package app.support

import android.graphics.Typeface

/** The at-a-glance style in use, with its font loaded. */
interface ClockStyle

/** The default style: the time in one font, scaled by extraClockScale. */
data class DefaultClockStyle(val font: LoadedFont, val extraClockScale: Float) : ClockStyle

/**
 * A loaded typeface kept with the name it was loaded under.
 */
data class LoadedFont(val typeface: Typeface, val name: String)
