package app.support

/** The answers of the "reset individual icons" sheet. */
enum class ResetAction { RESET, KEEP, ENABLE_ICON_ASSISTANT }
