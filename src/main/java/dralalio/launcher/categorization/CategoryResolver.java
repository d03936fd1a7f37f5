package dralalio.launcher.categorization;

/** Finds apps' categories; one instance lives in the app's container. */
public class CategoryResolver {
}
