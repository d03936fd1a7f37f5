package app.support

import android.content.SharedPreferences

/** Where launcher items are kept, with the app's settings (its preferences). */
interface ItemStore : SharedPreferences
