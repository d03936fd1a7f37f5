package app.support

/** A load request answered from what the database already holds. */
class CacheRequest(packageName: String, userSerial: Long) : LoadRequest(packageName, userSerial)
