package app.support;

/**
 * No equality is defined, so two symbols with one name are still different objects.
 */
public final class MarkerSymbol {
    public final String name;

    public MarkerSymbol(String name) {
        this.name = name;
    }
}
