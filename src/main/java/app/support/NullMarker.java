package app.support;

public final class NullMarker {
    /**
     * One shared instance named NULL, made once with the class.
     */
    public static final MarkerSymbol NULL = new MarkerSymbol("NULL");
}
