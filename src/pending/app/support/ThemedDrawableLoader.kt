package app.support

/**
 * Placeholder for src/main/java/app/support/ThemedDrawableLoader.kt while that file is on the
 * exclude list (its own issue brings it in): the constructor only, for the sheets' icons.
 * build/resources.sh uses it only while the real file is excluded.
 */
class ThemedDrawableLoader(private val resId: Int, private val tintIndex: Int)
