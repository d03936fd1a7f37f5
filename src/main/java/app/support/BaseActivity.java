package app.support;

/** The app's base activity (ActivityBase) under the name the home screen's jobs use. */
public class BaseActivity extends ActivityBase {
}
