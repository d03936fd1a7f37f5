package app.support

/** What an "enable this setting" hint offers: battery settings, the vendor's autostart screen, the app's settings, or only a web page. */
enum class DialogVariant { OPEN_BATTERY_SETTINGS, WILL_OPEN, OPEN_SETTINGS, SUGGEST_NONE }
