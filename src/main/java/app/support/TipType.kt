package app.support

/** The home screen's tips. */
enum class TipType { NEW_UPDATE_AVAILABLE, GRANT_ACCESS }
