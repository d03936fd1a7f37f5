package app.support;

/** Gives the current theme; one instance lives in the app's container. */
public class ThemeSource {
}
