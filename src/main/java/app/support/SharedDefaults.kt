package app.support

import kotlinx.serialization.json.Json

/** The JSON settings the backend client shares: lenient reading, and writing with defaults. */
object SharedDefaults {
    @JvmStatic fun primary(): Json = Json { ignoreUnknownKeys = true }

    @JvmStatic fun secondary(): Json = Json { encodeDefaults = true }
}
