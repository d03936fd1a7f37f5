package app.support;

import androidx.activity.ComponentActivity;

/** The base of the home screen: androidx's ComponentActivity (an ActivityHolder's ComponentActivity with back handling). */
public abstract class BaseActivity extends ComponentActivity {
}
