package app.support

import kotlinx.serialization.json.Json

/** The JSON form the user data is read in. */
class UserDataFormat(@JvmField val json: Json)
