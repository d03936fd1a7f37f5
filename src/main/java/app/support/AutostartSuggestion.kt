package app.support

/**
 * What the notifications-broken dialog offers. The entries keep the ordinals of the settings-hint dialog:
 * 0 battery settings, 1 the vendor's autostart screen, 2 the app's settings, 3 only the web page.
 */
enum class AutostartSuggestion { OPEN_BATTERY_SETTINGS, WILL_OPEN, OPEN_SETTINGS, SUGGEST_NONE }
