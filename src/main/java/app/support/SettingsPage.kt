package app.support

import android.content.Context

/** A page of the settings. */
open class SettingsPage(@JvmField val context: Context)
