package app.support;

/** The app's base activity (ActivityHolder) under the name the home screen's jobs use. */
public class BaseActivity extends ActivityHolder {
}
