package app.support

/** A load request answered from what the database already holds. */
class CacheRequest(entry: AppEntry) : LoadRequest(entry)
