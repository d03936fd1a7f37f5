package app.support

/** What an "enable this setting" hint offers. */
enum class DialogVariant { BATTERY_OPTIMIZATION, AUTOSTART, CHANGE_SETTINGS, LEARN_MORE }
