package app.support

/** Opens the purchase screen of an offer. */
class OfferClickAction(val source: Int, private val offer: ProductOffer) : (Any?, Any?) -> Unit {
    /**
     * The page's context must be a Navigator, or the cast throws ClassCastException.
     */
    override fun invoke(page: Any?, view: Any?) {
        ((page as SettingsPage).context as Navigator).open("offer/${offer.id}")
    }
}
