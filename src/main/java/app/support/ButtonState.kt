package app.support

/** What the Pro purchase screen shows: nothing yet, the offer, or the Pro status (one-off or subscription). */
enum class ButtonState { NONE, LOCKED, UNLOCKED, UNLOCKED_SUBSCRIPTION }
