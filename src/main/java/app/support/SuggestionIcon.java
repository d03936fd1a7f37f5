package app.support;

/** The icon of web-search suggestions. */
public final class SuggestionIcon {
    public static final SuggestionIconCompanion Companion = new SuggestionIconCompanion();

    /**
     * Not instantiable; the icon comes from Companion.
     */
    private SuggestionIcon() {
    }
}
