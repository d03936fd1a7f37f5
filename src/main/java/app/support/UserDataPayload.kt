package app.support

/** The user data as the backend stores it: its text. */
class UserDataPayload(@JvmField val text: String)
