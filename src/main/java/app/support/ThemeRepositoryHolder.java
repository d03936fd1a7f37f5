package app.support;

public final class ThemeRepositoryHolder {
    /**
     * ThemeRepository's methods are static, so calls through Companion share one packageManager.
     */
    public static final ThemeRepository Companion = new ThemeRepository();
}
