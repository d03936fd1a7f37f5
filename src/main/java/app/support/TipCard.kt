package app.support

/** A tip shown on a screen (origin). */
class TipCard(val tipType: TipType, val origin: String, val tipManager: TipManager)
