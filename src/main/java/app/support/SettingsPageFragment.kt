package app.support

import android.content.Context

class SettingsPageFragment(context: Context) : SettingsPage(context)
