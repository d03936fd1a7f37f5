package app.support

/**
 * A null value is allowed and kept as is.
 */
class LoadResult(val value: Any?)
