package app.support

/** What came of offering an update (ordinal order is read by the merged lambda). */
enum class UpdateDecision { ACCEPT_UPDATE, DISMISS_UPDATE, UPDATE_FAILED }
