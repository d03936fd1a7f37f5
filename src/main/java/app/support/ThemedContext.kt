package app.support

import android.content.Context
import android.view.ContextThemeWrapper

/** A context with one of the app's themes applied. */
class ThemedContext(base: Context, @JvmField val theme: Int) : ContextThemeWrapper(base, theme)
