package app.support;

import android.app.Activity;

/** The app's base activity; the home screen extends it. */
public abstract class BaseActivity extends Activity {
}
