package app.support;

// The app's offers (Play Billing products).
public interface ProductCatalog {
    /**
     * The offer for product id, looked up with the upgrade flag.
     */
    ProductOffer offerFor(int id, boolean upgrade);
}
