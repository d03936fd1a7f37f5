package app.support;

/** The app's default settings file. */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    /**
     * The package name plus this suffix gives the default SharedPreferences file name.
     */
    public final String suffix = "_preferences";
}
