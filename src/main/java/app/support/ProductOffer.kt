package app.support

/** One offer: its product id and how the settings show it. */
class ProductOffer(val id: Int, @JvmField val title: CharSequence, @JvmField val summary: CharSequence)
